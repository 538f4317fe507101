package storage;

import com.draretro.domain.deeplink.Deeplink;

/**
 * Keeps the pending deep link until it is dispatched.
 */
public interface DeepLinkStore {

    void save(Deeplink deeplink);

    Deeplink load();

    void clear();
}
