/*
 * Increments the stored amount of each requested house on a background thread. It reads the
 * houses, bumps their counts and writes them back, tracking every subscription so it can be
 * dropped when the ViewModel is cleared.
 */
package com.nortetix.mobile.houses.ui.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.repository.HouseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OverviewViewModel(private val houseRepository: HouseRepository) :
    ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Errors are only logged, and nothing reports success or failure back to the caller.
     */
    fun addHouses(vararg houseNumbers: Int) {
        compositeDisposable.add(
            houseRepository.getHousesByNumber(*houseNumbers)
                .map { houses ->
                    houses.forEach {
                        // Mutates the loaded house objects in place before they are written back
                        // by updateHouse.
                        it.amount += 1
                    }
                    houses
                }
                .take(1)
                .flatMapCompletable {
                    houseRepository.updateHouse(*it.toTypedArray())
                }
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Timber.d("added houses ${houseNumbers.contentToString()} to database")
                }, {
                    Timber.e(it)
                })
        )
    }


    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending update while leaving the container reusable.
        compositeDisposable.clear()
    }

    class OverviewViewModelFactory : ViewModelProvider.Factory {
        /**
         * Whatever modelClass is requested, this always builds an OverviewViewModel with the
         * application's house repository.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any failure while building the model is rethrown as IllegalArgumentException, with
            // the failure as its cause.
            try {
                @Suppress("UNCHECKED_CAST")
                return OverviewViewModel(
                    HousesApplication.appComponent.houseRepository()
                ) as T
            } catch (e: Exception) {
                throw IllegalArgumentException("Unknown ViewModel class", e)
            }
        }
    }

}
