/*
 * Single-method callback that receives the selected tab as an int.
 */
package purchase;

public interface PurchaseTabListener {
    void onTabSelected(int tab);
}
