package app.registry2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.converter.Converter;

public class TypeRegistry {
  private final Map<Class, Converter> bindings = new HashMap<>();

  public TypeRegistry(Set<Binding> bindings) {
    for (Binding binding : bindings) {
      // Duplicate types overwrite earlier entries, so set iteration order decides which handler
      // wins.
      this.bindings.put(binding.getType(), binding.getHandler());
    }
  }

  public static class Binding {

    private final Class type;
    private final Converter handler;

    public Binding(Class type, Converter handler) {
      this.type = type;
      this.handler = handler;
    }

    /**
     * Package-private, so only app.registry2 code reads a binding back.
     */
    final Converter getHandler() {
      return handler;
    }

    final Class getType() {
      return type;
    }
  }
}
