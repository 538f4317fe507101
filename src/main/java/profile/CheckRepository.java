package profile;

import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.network.model.ProductResponse;

import java.util.List;

/**
 * The products (checks and plans) the signed-in profile can buy, as the server lists them.
 */
public interface CheckRepository {

    /**
     * GET v5/products. type and countryCode narrow the list; null leaves that filter out.
     */
    void fetchProducts(String type, String countryCode, NetworkApiProviderObserver<List<ProductResponse>> observer);
}
