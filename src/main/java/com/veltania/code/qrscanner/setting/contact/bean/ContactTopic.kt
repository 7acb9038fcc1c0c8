package com.veltania.code.qrscanner.setting.contact.bean

/** A quick topic of the contact-us screen: its title is sent, the canned reply answers it. */
data class ContactTopic(val title: String, val reply: String)
