/*
 * Combines five module interfaces into one type that declares no members of its own.
 */
package app.di;

import dispatch.DispatcherScope;

import modules.CoreModule;
import modules.InputModule;
import modules.OutputModule;
import modules.StateModule;

public interface AppModules extends CoreModule, InputModule, OutputModule, DispatcherScope, StateModule {}
