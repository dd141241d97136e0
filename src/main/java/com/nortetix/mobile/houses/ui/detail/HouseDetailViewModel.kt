/*
 * Exposes one house's detail state to the UI and writes the user's edits back through the
 * repository. The repository's stream for this house is mapped into HouseDetailState values, which
 * combine stored House fields with the name, address and description looked up from the
 * application context. Several LiveData fields each project one part of that state, wrapped as
 * SingleEvent values. Four write methods each read the house once, change one field and pass the
 * result to updateHouse, and their subscriptions are collected in compositeDisposable. The nested
 * factory builds the model with the repository taken from HousesApplication.appComponent.
 */
package com.nortetix.mobile.houses.ui.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.repository.HouseRepository
import com.nortetix.mobile.houses.util.SingleEvent
import com.nortetix.mobile.houses.util.getHouseAddress
import com.nortetix.mobile.houses.util.getHouseDescription
import com.nortetix.mobile.houses.util.getHouseName
import com.nortetix.mobile.houses.util.wrapInSingleEvent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HouseDetailViewModel(private val houseRepository: HouseRepository, private val houseNumber: Int, application: Application) :
    AndroidViewModel(application) {

    /**
     * Collects the subscriptions started by the write methods, which run independently of the
     * LiveData streams.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The chain is not shared, so each LiveData below that subscribes gets its own map and scan,
     * and therefore its own first state marked initial.
     */
    private val houseFlowable: Flowable<HouseDetailState> = houseRepository.getHouse(houseNumber)
        .map { house: House ->
            HouseDetailState(
                true,
                Pair(house.latitude, house.longitude),
                application.applicationContext.getHouseName(houseNumber),
                application.applicationContext.getHouseAddress(houseNumber),
                application.applicationContext.getHouseDescription(houseNumber),
                house.comment,
                house.amount,
                house.favourite,
                house.open,
                house.youtubeId
            )
        }
        // Only the first emitted state stays marked as initial
        .scan { _, newHouseDetailState ->
            newHouseDetailState.initial = false
            // scan passes the first item through without calling this lambda, so that item keeps
            // initial = true from the map. For example, emissions A, B and C arrive with initial
            // set to true, false and false.
            return@scan newHouseDetailState
        }
        .subscribeOn(Schedulers.computation())

    /**
     * distinctUntilChanged runs after wrapping, so it compares SingleEvent values rather than the
     * plain amounts.
     */
    val houseAmountLiveData: LiveData<SingleEvent<Int>> =
        houseFlowable
                .map { it.amount }
                .wrapInSingleEvent()
                .distinctUntilChanged().toLiveData()

    val houseFavouriteLiveData: LiveData<SingleEvent<Pair<Boolean, Boolean>>> =
        houseFlowable
                .map {
                    // The pair keeps the initial flag so an observer can tell the first load apart
                    // from a later toggle. The comparer looks only at favourite: (true, false)
                    // followed by (false, false) emits once, and a later (false, true) emits
                    // again.
                    Pair(it.initial, it.favourite)
                }.distinctUntilChanged { old, new ->
                    old.second == new.second
                }
                .wrapInSingleEvent().toLiveData()

    val houseOpenedLiveData: LiveData<SingleEvent<Boolean>> =
        houseFlowable
                .map { it.open }
                .wrapInSingleEvent()
                .distinctUntilChanged().toLiveData()


    val houseNoteEventLiveData: LiveData<SingleEvent<String>> =
        houseFlowable
                .map { it.comment }
                .wrapInSingleEvent()
                .distinctUntilChanged().toLiveData()


    /**
     * take(1) delivers only the first state and then completes, for one-time screen setup.
     */
    val singleHouseLiveData: LiveData<HouseDetailState> =
        houseFlowable.take(1).toLiveData()

    /**
     * take(1) ends the read after one House, so the flip and its write happen once and are not
     * repeated for later emissions of getHouse.
     */
    fun toggleFavourite() {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map { house: House ->
                    house.apply { favourite = !favourite }
                }
                .flatMapCompletable {
                    houseRepository.updateHouse(it)
                }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        Timber.d("updated house: $houseNumber")
                    }
                    ,
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun updateHouseOpenedState(opened: Boolean) {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map {
                    // apply changes the emitted House object in place and returns that same object
                    // for the update.
                    it.apply { open = opened }
                }
                .flatMapCompletable {
                    houseRepository.updateHouse(it)
                }
                .subscribe(
                    {
                        Timber.d("Updated open state of house: $houseNumber")
                    }
                    ,
                    {
                        Timber.e(it)
                    }
                )
        )
    }


    /**
     * amount is lowered by exactly one with no lower bound checked here, so 1 becomes 0 and 0
     * becomes -1.
     */
    fun removeHouseFromCollection() {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map { house: House ->
                    house.apply { amount -= 1 }
                }
                .flatMapCompletable {
                    houseRepository.updateHouse(it)
                }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        Timber.d("Removed one house from collection: $houseNumber")
                    }
                    ,
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Replaces any earlier comment; calling with no argument stores the empty default.
     */
    fun addNote(note: String = "") {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map { house: House ->
                    house.apply { comment = note }
                }
                .flatMapCompletable {
                    houseRepository.updateHouse(it)
                }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        Timber.d("Updated note of house: $houseNumber")
                    }
                    ,
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    class HouseDetailViewModelFactory(
        private val houseNumber: Int,
        private val application: Application
    )
        : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and a HouseDetailViewModel is returned for every request. The
         * unchecked cast only fails later, where the caller uses the result as a different type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            try {
                @Suppress("UNCHECKED_CAST")
                return HouseDetailViewModel(
                    HousesApplication.appComponent.houseRepository(),
                    houseNumber,
                    application
                ) as T
            } catch (e: Exception) {
                // Any failure while building the model, such as the repository lookup throwing, is
                // rethrown as this exception with the failure as its cause.
                throw IllegalArgumentException("Unknown ViewModel class", e)
            }
        }
    }


}
