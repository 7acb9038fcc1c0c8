/*
 * Shows a plain RecyclerView of ChatUserAdapter rows and detects taps itself through an item touch
 * listener, not through the adapter. setUsers and setOnItemClick must be called before the view is
 * created, because the adapter is built from users once in onCreateView. Both are plain fields, so
 * a recreated fragment starts with no users and no listener.
 */
package com.bribeza.chat.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.conversation.ChatUserAdapter
import com.bribeza.chat.model.ChatUserInfo

/** The roles the user chats with; tapping one hands its position on and closes the list. */
class ChatRoleListDialog : DialogFragment() {

    private var users: List<ChatUserInfo> = emptyList()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setUsers(list: List<ChatUserInfo>) {
        users = list
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = ChatUserAdapter(users)
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only a finger lift on a list at rest counts as a tap; a lift while the list
                    // is scrolling is ignored.
                    if (e.action != MotionEvent.ACTION_UP || rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) return false
                    val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                    val position = rv.getChildAdapterPosition(child)
                    // A row that has no adapter position, such as one being removed, is passed
                    // through.
                    if (position == RecyclerView.NO_POSITION) return false
                    onItemClick?.invoke(position)
                    // Allowing state loss lets the tap close the dialog even after the state was
                    // saved.
                    dismissAllowingStateLoss()
                    // Returning true consumes the lift for the list itself.
                    return true
                }
            })
        }

    companion object {
        fun newInstance() = ChatRoleListDialog()
    }
}
