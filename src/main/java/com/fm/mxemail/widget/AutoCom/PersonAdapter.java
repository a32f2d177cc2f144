/*
 * Builds a row for each Person from the person_layout view binding. Rows are recycled: the binding
 * is kept in the row's tag, so a reused row skips inflating its layout and looking up its views
 * again.
 */
package com.fm.mxemail.widget.AutoCom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.fm.mxemail.databinding.PersonLayoutBinding;

import java.util.List;

/**
 * Completion list of ContactsCompletionView: one row per person with name and address.
 */
public class PersonAdapter extends ArrayAdapter<Person> {

    public PersonAdapter(Context context, int layoutId, List<Person> people) {
        super(context, layoutId, people);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        PersonLayoutBinding inflate;
        if (convertView == null) {
            inflate = PersonLayoutBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = inflate.getRoot();
            // The tag is the only place the binding is kept. The else branch casts it back, so
            // every convertView must come from this branch.
            convertView.setTag(inflate);
        } else {
            inflate = (PersonLayoutBinding) convertView.getTag();
        }
        Person person = getItem(position);
        // A null item leaves a recycled row showing the previous person's name and address.
        if (person != null) {
            inflate.name.setText(person.getName());
            inflate.email.setText(person.getEmail());
        }
        return convertView;
    }
}
