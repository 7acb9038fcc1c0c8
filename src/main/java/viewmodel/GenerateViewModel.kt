package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the generate form fragments of one GenerateContainerActivity: true asks the form on
 * screen to generate its code, as its own generate button does.
 */
class GenerateViewModel : ViewModel() {
    private val generateTrigger = MutableLiveData<Boolean>()

    fun generateTrigger(): LiveData<Boolean> = generateTrigger
}
