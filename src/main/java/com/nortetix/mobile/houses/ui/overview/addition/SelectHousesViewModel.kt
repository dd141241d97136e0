/*
 * Tracks which house numbers the user has picked and publishes them, with every house from the
 * repository, as one LiveData state. toggleNumber and resetSelection push SelectionAction values
 * into a subject, a scan folds them into the current picks, and combineLatest pairs that list with
 * the repository's numbers. Because the folded stream is cached, the picks survive the LiveData
 * stopping and restarting its subscription.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.repository.HouseRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class SelectHousesViewModel(houseRepository: HouseRepository) : ViewModel() {
    val houseSelectedLiveData: LiveData<SelectHousesFragmentState>

    private val allHouseNumbers = houseRepository.getAllHouses().map { houses -> houses.map { it.number } }
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays only its latest action to a new subscriber, so of the actions sent
     * before the state is first observed, only the last one reaches the scan.
     */
    private val selectionActions: BehaviorSubject<SelectionAction> = BehaviorSubject.create()
    private val selectedHouseNumbers: Flowable<List<Int>>

    init {

        // Starts from an empty seed that is emitted first: toggling 3, 5, then 3 gives [], [3],
        // [3, 5], [5], and a clear gives [] again. cache() runs this fold once and replays its
        // lists to later subscribers.
        selectedHouseNumbers = selectionActions.scan(listOf<SelectionAction>()) { currentList, item ->
            when {
                item.shouldClear -> emptyList()
                // Data class equality makes a repeated toggle of a number match the earlier one,
                // so the earlier one is removed.
                currentList.contains(item) -> currentList.toMutableList().apply { remove(item) }.toList()
                else -> currentList.toMutableList().apply { add(item) }.toList()
            }
        }.toFlowable(BackpressureStrategy.LATEST).map { selectionActions ->
            selectionActions.map { selectionAction ->
                selectionAction.houseNumber
            }
        }.cache()

        // Emits only after both streams have produced a value, then once more whenever either
        // stream changes. selectedHouseNumbers keeps toggle order, while selectHouseStates keeps
        // repository order.
        houseSelectedLiveData = Flowable.combineLatest(selectedHouseNumbers, allHouseNumbers, BiFunction { selected: List<Int>, houseNumbers: List<Int> ->
                    SelectHousesFragmentState(
                            selectHouseStates = houseNumbers.map {
                                SelectHouseState(
                                        houseNumber = it,
                                        selected = selected.contains(it)
                                )
                            },
                            selectedHouseNumbers = selected
                    )
                }).toLiveData()
    }

    fun toggleNumber(houseNumber: Int) {
        selectionActions.onNext(SelectionAction(houseNumber = houseNumber))
    }

    fun resetSelection() {
        selectionActions.onNext(SelectionAction(shouldClear = true))
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * A clear action keeps houseNumber 0, but shouldClear is part of equality, so it never equals
     * a toggle of house 0.
     */
    data class SelectionAction(val houseNumber: Int = 0, val shouldClear: Boolean = false) {
    }

    class SelectHousesViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every model class gets a SelectHousesViewModel. Any failure while building it is
            // rethrown as IllegalArgumentException, with the original failure as its cause.
            return try {
                SelectHousesViewModel(
                        houseRepository = HousesApplication.appComponent.houseRepository()
                ) as T
            } catch (e: Exception) {
                throw IllegalArgumentException("Unknown ViewModel class", e)
            }
        }
    }
}
