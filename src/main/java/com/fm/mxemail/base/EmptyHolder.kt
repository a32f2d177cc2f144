/*
 * A RecyclerView view holder that only wraps the given item view.
 */
package com.fm.mxemail.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyHolder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)
}
