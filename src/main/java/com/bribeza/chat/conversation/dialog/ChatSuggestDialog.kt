/*
 * Shows a RecyclerView of the given questions and listens on the shared EventIntentLiveData bus
 * for the adapter's pick. It observes only while its view exists. setQas and setOnSelect must come
 * before the view is created, since the adapter gets qas once in onCreateView.
 */
package com.bribeza.chat.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.conversation.QaSuggestionAdapter
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.live.event.EventIntentLiveData

/**
 * The role's suggested questions (inspiration). QaSuggestionAdapter posts the picked one as
 * "dialog_suggest_select" with the "role_qa" extra; the dialog hands it on and closes.
 */
class ChatSuggestDialog : DialogFragment() {

    private var qas: List<RoleItem.Qa> = emptyList()
    private var onSelect: ((RoleItem.Qa) -> Unit)? = null

    fun setQas(list: List<RoleItem.Qa>) {
        qas = list
    }

    fun setOnSelect(listener: (RoleItem.Qa) -> Unit) {
        onSelect = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = QaSuggestionAdapter().apply { setData(qas) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventIntentLiveData.observe(viewLifecycleOwner) { event ->
            if (event?.key != "dialog_suggest_select") return@observe
            // An event without a Qa extra is ignored and stays on the bus.
            val qa = event.intent.getSerializableExtra("role_qa") as? RoleItem.Qa ?: return@observe
            // LiveData replays its last value to new observers, so clearing it keeps the same pick
            // from reaching a later dialog.
            EventIntentLiveData.value = null
            onSelect?.invoke(qa)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance() = ChatSuggestDialog()
    }
}
