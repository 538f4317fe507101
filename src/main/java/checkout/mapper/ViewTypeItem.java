/*
 * Single-method contract that reports an integer view type for an item.
 */
package checkout.mapper;

public interface ViewTypeItem {
    int getViewType();
}
