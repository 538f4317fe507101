/*
 * Declares how a Producer is run (subscribed, with success and error handlers or a value, or
 * blocking) plus accessors for a Scheduler and a ResultTransformer and factories wrapping Mappers.
 */
package app.rx;

import app.functions.Mapper;
import app.functions.Producer;
import io.reactivex.Scheduler;

public interface Dispatcher2 {
    Cancellable subscribe(Producer producer);

    Scheduler getScheduler();

    ResultTransformer getResultTransformer();

    Disposable subscribeWithHandlers(Producer producer, Mapper onSuccess, Mapper onError);

    Object runBlocking(Producer producer);

    Disposable subscribeWithValue(Producer producer, Object value);

    ValuePredicate createPredicate(Mapper mapper);

    FailureListener createListener(Mapper mapper);

    Disposable startDisposable(Producer producer);
}
