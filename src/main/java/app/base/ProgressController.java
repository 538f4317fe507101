/*
 * A startable, stoppable unit that takes a ProgressListener through setListener.
 */
package app.base;

public interface ProgressController {

    void setListener(ProgressListener listener);

    void start();

    void stop();

}
