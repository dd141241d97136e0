/*
 * Exposes database maintenance actions for the information screen as a ViewModel. Each action
 * reads the house list once from HouseRepository, changes each House in memory, writes the whole
 * list back through updateHouse on the computation scheduler, and keeps its subscription in
 * compositeDisposable so onCleared can dispose it. fillDatabase and collectAllHouses report their
 * outcome as SingleEvent messages pushed into messageSubject, which the UI observes through
 * messageLiveData, while clearDatabase only logs.
 */
package com.nortetix.mobile.houses.ui.overview.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.model.clear
import com.nortetix.mobile.houses.repository.HouseRepository
import com.nortetix.mobile.houses.util.SingleEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.security.SecureRandom
import timber.log.Timber

class InformationViewModel(private val houseRepository: HouseRepository) : ViewModel() {

    class InformationViewModelFactory : ViewModelProvider.Factory {

        /**
         * Any failure while building the repository is reported as an unknown class, with the
         * original exception as its cause.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return try {
                InformationViewModel(
                    HousesApplication.appComponent.houseRepository()
                ) as T
            } catch (e: Exception) {
                throw IllegalArgumentException("Unknown ViewModel class", e)
            }
        }
    }

    private val messageSubject = PublishSubject.create<SingleEvent<String>>()
    /**
     * toLiveData subscribes only while the LiveData has an active observer, and a PublishSubject
     * keeps no past values, so a message sent while no observer is active is dropped; LATEST keeps
     * only the newest message when the observer falls behind.
     */
    val messageLiveData: LiveData<SingleEvent<String>> =
        messageSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val compositeDisposable = CompositeDisposable()
    private val random = SecureRandom()

    fun clearDatabase() {
        compositeDisposable.add(
            clearHouseDatabaseCompletable()
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Timber.d("cleared database")
                }) {
                    Timber.e(it)
                }
        )
    }

    /**
     * take(1) limits the work to the first emitted list, so if the repository stream emits again,
     * for example after this very update, no second write is triggered.
     */
    private fun clearHouseDatabaseCompletable() = houseRepository.getAllHouses().take(1)
        .flatMapCompletable { houseList ->
            houseList.forEach(House::clear)
            // The spread operator sends the whole list in one updateHouse call; an empty list
            // passes an empty array.
            houseRepository.updateHouse(*houseList.toTypedArray())
        }
        .subscribeOn(Schedulers.computation())

    fun fillDatabase() {
        compositeDisposable.add(
            houseRepository.getAllHouses().take(1)
                .flatMapCompletable { houseList ->
                    houseList.forEach {
                        it.clear()
                        // nextInt(4) returns 0 to 3, so about one house in four gets random
                        // values. For example, a roll of 3 gives an amount of 0, 1 or 2 from
                        // nextInt(3), while a roll of 0, 1 or 2 leaves the house as clear() left
                        // it.
                        if (random.nextInt(4) == 3) {
                            it.amount = random.nextInt(3)
                            it.favourite = random.nextBoolean()
                            it.open = random.nextBoolean()
                        }
                    }
                    return@flatMapCompletable houseRepository.updateHouse(*houseList.toTypedArray())
                }
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    messageSubject.onNext(SingleEvent("filled database"))
                }) {
                    Timber.e(it)
                    messageSubject.onNext(SingleEvent("failed to fill database"))
                }
        )
    }

    fun collectAllHouses() {
        compositeDisposable.add(
            houseRepository.getAllHouses().take(1)
                .flatMapCompletable { houseList ->
                    houseList.forEach {
                        // Every house gets amount 1 whatever its previous value; no other field
                        // changes.
                        it.amount = 1
                    }
                    return@flatMapCompletable houseRepository.updateHouse(*houseList.toTypedArray())
                }
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    messageSubject.onNext(SingleEvent("collected all houses"))
                }) {
                    Timber.d(it)
                    messageSubject.onNext(SingleEvent("failed to collect all houses"))
                }
        )
    }

    override fun onCleared() {
        // Disposing the pending chains means a write still running when the ViewModel is cleared
        // no longer reaches its subscriber, so it neither logs nor sends a message.
        compositeDisposable.clear()
    }
}
