/*
 * Base observer that leaves onSuccess to subclasses and gives onFailure one shared behavior. On
 * HTTP 401 it shows a long toast and starts the onboarding activity from the stored context. Every
 * other status code is ignored.
 */
package com.draretro.data.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;

import java.net.HttpURLConnection;

public abstract class AbstractNetworkApiProviderObserver<T> implements NetworkApiProviderObserver<T>{

    final Context context;

    public AbstractNetworkApiProviderObserver(Context context){
        this.context = context;
    }

    @Override
    public void onFailure(Throwable error, int statusCode) {
        // A subclass that overrides onFailure without calling super loses this 401 redirect.
        if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED){
            Toast.makeText(context, "Status code is not authorized", Toast.LENGTH_LONG).show();
            OnBoardingMainActivity.Companion companion = OnBoardingMainActivity.Companion;
            Context ctx = context;
            Intent intent = companion.createIntent(ctx);
            context.startActivity(intent);
        }
    }

}
