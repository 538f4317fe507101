package app.binding2;

/**
 * The data-binding variable ids of the app's bindings, which the data-binding compiler generates
 * per app: _all (0) stands for every variable at once; the others are the ids the bindings'
 * setVariable and setters use. Some bindings number a variable differently (a click listener is
 * 11, 12 or 17); those ids keep the names they go by most.
 */
public class BR {
  public static final int _all = 0;

  public static final int age = 1;

  public static final int sex = 2;

  public static final int primaryClickListener = 10;

  public static final int clickListener = 11;

  public static final int itemClickListener = 12;

  public static final int backClickListener = 15;

  public static final int closeClickListener = 16;

  public static final int listener = 17;

  public static final int secondClickListener = 18;

  public static final int doneClickListener = 19;

  public static final int retryClickListener = 20;

  public static final int shareClickListener = 21;

  public static final int submitClickListener = 22;

  public static final int type = 23;

  public static final int viewModel = 24;
}
