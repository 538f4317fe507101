package app.base;

/**
 * A screen a presenter drives (the camera help screen's contract extends it); a presenter takes it
 * in attachView and casts it to its own view contract.
 */
public interface BaseView {
}
