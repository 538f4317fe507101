/*
 * Pairs this LiveData with another through a MergedLiveData.
 */
package app.events2

import androidx.lifecycle.LiveData

fun LiveData<*>.merge(other: LiveData<*>):MergedLiveData{
    return MergedLiveData(
        this,
        other
    )
}
