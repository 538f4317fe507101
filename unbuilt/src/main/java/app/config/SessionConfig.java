/*
 * Session configuration that is also a coroutine context element; it accepts a Mapper through
 * register and exposes its ConfigData.
 */
package app.config;

import app.functions.Mapper;

import core.Component;
import core.Extension;
import core.Scope;

import kotlin.coroutines.CoroutineContext.Element;

public interface SessionConfig extends Element, Scope, Component, Extension {
    void register(Mapper mapper);

    v4.ConfigData getConfig();
}
