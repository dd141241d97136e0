/*
 * Turns a repository stream of houses into filtered overview state for the UI. A search query and
 * a grid flag are held in two BehaviorSubjects seeded with "" and true. The init block combines
 * them into one debounced display-state stream. getHouseOverviewStateByFilterType picks the
 * repository stream for a filter, filters each emitted list against each display state, and
 * exposes the result as LiveData. The update methods read one house, change it and write it back,
 * holding their subscriptions in a CompositeDisposable that onCleared clears.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.repository.HouseRepository
import com.nortetix.mobile.houses.ui.HouseDisplayState
import com.nortetix.mobile.houses.ui.HouseOverviewState
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.getHouseAddress
import com.nortetix.mobile.houses.util.getHouseName
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class HouseOverviewViewModel(
    private val houseRepository: HouseRepository,
    private val application: Application
) : ViewModel() {

    /**
     * Holds only the one-shot update subscriptions. The overview streams are owned by the LiveData
     * returned to the caller.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Because these subjects replay their latest value, combineLatest can emit a display state as
     * soon as it is subscribed, before applyQuery or enableGrid is ever called.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val enableGridSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val displayStateFlowable: Flowable<HouseDisplayState>

    init {
        // Trimming here makes " 12 " and "12" the same query, so the three match helpers never see
        // surrounding spaces.
        val queryFlowable: Flowable<String> = querySubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { query: String -> query.trim() }

        val enableGridFlowable: Flowable<Boolean> = enableGridSubject.toFlowable(BackpressureStrategy.LATEST)

        // The debounce emits only after 100 ms without a new state. Typing "1", "12" and "123"
        // quickly yields a single state for "123", so the list is filtered once rather than three
        // times.
        displayStateFlowable = Flowable.combineLatest(queryFlowable, enableGridFlowable,
            BiFunction { query: String, enableGrid: Boolean ->
                HouseDisplayState(
                    query,
                    enableGrid
                )
            })
            .debounce(100, TimeUnit.MILLISECONDS, Schedulers.computation())
    }

    fun getHouseOverviewStateByFilterType(filterType: FilterType): LiveData<HouseOverviewState> {
        val housesFlowable: Flowable<List<House>> = when (filterType) {
            FilterType.COMPLETE_COLLECTION -> houseRepository.getAllHouses()
            FilterType.COLLECTED_HOUSES -> houseRepository.getCollectedHouses()
            FilterType.FAVOURITE_HOUSES -> houseRepository.getFavouriteHouses()
            FilterType.MISSING_HOUSES -> houseRepository.getMissingHouses()
            FilterType.DUPLICATE_HOUSES -> houseRepository.getDuplicateHouses()
        }

        // Re-filter the current house list whenever the display state changes
        val flow = housesFlowable.switchMap { houseList: List<House> ->
            this.displayStateFlowable.map { houseDisplayState: HouseDisplayState ->
                Pair(
                    houseDisplayState,
                    houseList.filter { house: House ->
                        containsNumber(house, houseDisplayState) ||
                                containsHouseAddress(house, houseDisplayState) ||
                                containsHouseName(house, houseDisplayState)
                    }
                )
            }
        }.map { pair: Pair<HouseDisplayState, List<House>> ->
            HouseOverviewState(
                pair.second,
                pair.first
            )
        }.subscribeOn(Schedulers.computation()).distinctUntilChanged()

        // The conversion subscribes while the LiveData has active observers and cancels when it
        // has none. The preceding distinctUntilChanged drops states equal to the previous one, so
        // identical results do not redraw observers.
        return flow.toLiveData()
    }

    /**
     * Matches a case-sensitive substring of the decimal number. For example, the query "2" matches
     * houses 2, 12 and 25.
     */
    private fun containsNumber(
        house: House,
        houseDisplayState: HouseDisplayState
    ): Boolean =
        house.number.toString().contains(
            other = houseDisplayState.query,
            ignoreCase = false
        )

    /**
     * A null address from getHouseAddress counts as no match. Otherwise the match ignores case.
     */
    private fun containsHouseAddress(house: House, houseDisplayState: HouseDisplayState): Boolean =
        application.getHouseAddress(house.number)
            ?.contains(other = houseDisplayState.query, ignoreCase = true)
            ?: false

    private fun containsHouseName(house: House, houseDisplayState: HouseDisplayState): Boolean =
        application.getHouseName(house.number)
            ?.contains(other = houseDisplayState.query, ignoreCase = true)
            ?: false

    /**
     * Every overview stream built from displayStateFlowable refilters its current list after the
     * debounce.
     */
    fun applyQuery(query: String) = querySubject.onNext(query)

    fun enableGrid(enableGrid: Boolean) = enableGridSubject.onNext(enableGrid)

    /**
     * take(1) applies the change to a single snapshot. Without it, a getHouse stream that re-emits
     * after updateHouse writes would add delta again on each emission. A negative delta lowers the
     * amount.
     */
    fun updateHouseAmount(
        houseNumber: Int,
        delta: Int = 1
    ) {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map { house ->
                    house.amount += delta
                    house
                }
                .flatMapCompletable { house ->
                    houseRepository.updateHouse(house)
                }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { Timber.d("added $delta for house $houseNumber") },
                    { throwable -> Timber.e(throwable) }
                )
        )
    }

    /**
     * Uses the same read-once, modify, write-back chain as updateHouse. A second call flips the
     * flag back.
     */
    fun toggleHouseFavourite(houseNumber: Int) {
        compositeDisposable.add(
            houseRepository.getHouse(houseNumber)
                .take(1)
                .map { house ->
                    house.favourite = !house.favourite
                    house
                }
                .flatMapCompletable { house ->
                    houseRepository.updateHouse(house)
                }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { Timber.d("toggled favourite for $houseNumber") },
                    { throwable -> Timber.e(throwable) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes any update still in flight, so its write or log no longer runs once the view
        // model is gone.
        compositeDisposable.clear()
    }

    class HouseOverviewViewModelFactory(
        private val application: HousesApplication
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any failure while building the view model is rethrown as IllegalArgumentException,
            // with the failure as its cause; modelClass is never checked.
            return try {
                HouseOverviewViewModel(
                    houseRepository = HousesApplication.appComponent.houseRepository(),
                    application = application
                ) as T
            } catch (e: Exception) {
                throw IllegalArgumentException("Unknown ViewModel class", e)
            }
        }
    }
}
