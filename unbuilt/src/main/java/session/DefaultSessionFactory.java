/*
 * A singleton Provider2 whose createSession builds a new DefaultSession on each call.
 */
package session;

import app.rx.Dispatcher2;
import core.Provider2;

public final class DefaultSessionFactory implements Provider2 {
    public static final DefaultSessionFactory INSTANCE = new DefaultSessionFactory();

    private DefaultSessionFactory() {
    }

    @Override
    public Dispatcher2 createSession() {
        return new DefaultSession();
    }
}
