/*
 * Cancelable handle around one retrofit Call. cancel() tolerates a null call and skips calls
 * already canceled, so repeated calls are harmless.
 */
package com.draretro.data.network;

import retrofit2.Call;

public class NetworkApiProviderCall<T> {
    private Call<T> call;

    public NetworkApiProviderCall(Call<T> call){
        this.call = call;
    }

    public void cancel(){
        if(call != null && !call.isCanceled()){
            call.cancel();
        }
    }

}
