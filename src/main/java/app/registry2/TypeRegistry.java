/*
 * Builds a lookup from each class to the Provider registered for it, filled once from a set of
 * Binding pairs passed to the constructor.
 */
package app.registry2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.inject.Provider;

public class TypeRegistry {
  private final Map<Class, Provider> bindings = new HashMap<>();

  public TypeRegistry(Set<Binding> bindings) {
    for (Binding binding : bindings) {
      // When two bindings share a type, the later one in the set's iteration order overwrites the
      // earlier.
      this.bindings.put(binding.getType(), binding.getHandler());
    }
  }

  public static class Binding {

    private final Class type;
    private final Provider handler;

    public Binding(Class type, Provider handler) {
      this.type = type;
      this.handler = handler;
    }

    final Provider getHandler() {
      return handler;
    }

    final Class getType() {
      return type;
    }
  }
}
