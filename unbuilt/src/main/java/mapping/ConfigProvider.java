/*
 * Declares a configuration source: a fetch that takes a Continuation, and getters for sample rate,
 * user id and an enabled flag. A static default fetch ignores both of its arguments.
 */
package mapping;

import kotlin.Unit;
import config.ConfigValue;
import kotlin.coroutines.Continuation;

public interface ConfigProvider {

    public abstract class DefaultConfigProvider {
        /**
         * Ignores both arguments and does nothing beyond returning Unit.INSTANCE.
         */
        public static Object defaultConfig(ConfigProvider configProvider, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }

    Object fetchConfig(Continuation continuation);

    Double getSampleRate();

    ConfigValue getUserId();

    Boolean isEnabled();
}
