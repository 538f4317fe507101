/*
 * Builds an AnalysisPresenter backed by AnalysisPresenterImpl from a network API provider and a
 * persistence provider, returning a new instance on each call.
 */
package app.analysis3;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

public class AnalysisPresenterFactory {
    public AnalysisPresenter createPresenter(NetworkApiProviderInterface napi,
                                             PersistenceProviderInterface persistenceProvider){
        return new AnalysisPresenterImpl(napi, persistenceProvider);
    }
}
