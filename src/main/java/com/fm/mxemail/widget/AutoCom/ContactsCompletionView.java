/*
 * Renders each Person as a token chip and turns typed text into Person tokens for a
 * TokenCompleteTextView. getViewForObject picks a masking level from the person's label and passes
 * the shown name through PatternUtil.hideSensitiveCustomName. defaultObject accepts only text that
 * contains '@', and it rejects text equal to one already accepted while that token is still
 * present. enteredTexts carries state between successive defaultObject calls and is pruned against
 * getObjects() on each call. shouldIgnoreToken compares each token's email with personToIgnore,
 * which setPersonToIgnore sets.
 */
package com.fm.mxemail.widget.AutoCom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ContactTokenBinding;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public  class ContactsCompletionView extends TokenCompleteTextView<Person> {
    /**
     * Holds the connection most recently created by onCreateInputConnection, so it can be reached
     * after the framework has asked for it.
     */
    InputConnection testAccessibleInputConnection;
    Person personToIgnore;

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected View getViewForObject(Person person) {
        ContactTokenBinding contactTokenBinding=ContactTokenBinding.inflate(LayoutInflater.from(getContext()));
        // Stays 0 in three cases: the label is blank, the label equals the mail_list_flag5 string,
        // or sensitiveOwnerName is 1 and the person is an owner customer. Otherwise one of three
        // SendMailActivity fields is chosen by the label text.
        int sensitive=0;
        if(!StringUtil.isBlank(person.getLabel())
                &&!person.getLabel().equals(getResources().getString(R.string.mail_list_flag5))
                &&!(SendMailActivity.sensitiveOwnerName==1&&person.isOwnerCustomer()))
        {
            if (person.getLabel().equals(getResources().getString(R.string.mail_list_flag6)))
            {
                sensitive= SendMailActivity.sensitiveStrange;
            }
            else if(person.getLabel().equals(getResources().getString(R.string.mail_list_flag2)))
            {
                sensitive= SendMailActivity.sensitiveSee;
            }
            else {
                sensitive= SendMailActivity.sensitiveName;
            }
        }
        if(StringUtil.isBlank(person.getName())) {
            if(person.getEmail().indexOf("@")>0){
                contactTokenBinding.name.setText(PatternUtil.hideSensitiveCustomName(person.getEmail().substring(0,person.getEmail().indexOf("@")),sensitive));
            }else {
                contactTokenBinding.name.setText(PatternUtil.hideSensitiveCustomName(person.getEmail(),sensitive));

            }
        }else {
            contactTokenBinding.name.setText(PatternUtil.hideSensitiveCustomName(person.getName(),sensitive));
        }
        contactTokenBinding.self.setText(person.getLabel());
        LG.i("person"+person.getLabel());
        LG.i("person"+person.getLabelColor());
        // getLabelColor is used as a drawable resource id for the label background.
        contactTokenBinding.self.setBackgroundResource(person.getLabelColor());
        return  contactTokenBinding.getRoot();

    }


    //存放已经有的
    private List<String> enteredTexts = new ArrayList<>();

    @Override
    protected Person defaultObject(String completionText) {
        Log.e("qsd", "defaultObject" + completionText);

        // 检查是否包含"@"符号
        int indexOfAt = completionText.indexOf('@');
        // Text without '@' is refused with a toast. Both refusal paths return null, so no token is
        // made.
        if (indexOfAt != -1) {
            // 判断重复
            boolean has = false;
            // Exact, case-sensitive match against every accepted text whose token is still present.
            // Texts whose tokens were removed are dropped from enteredTexts first.
            List<String> currentEmails = new ArrayList<>();
            for (Person p : getObjects()) {
                currentEmails.add(p.getEmail());
            }
            enteredTexts.retainAll(currentEmails);
            for (int i = 0; i < enteredTexts.size(); i++) {
                if (enteredTexts.get(i).equals(completionText)) {
                    has = true;
                }
            }
            if (!has) {
                enteredTexts.add(completionText);
                //没有重复直接创建Person对象 不重复了
                return new Person(completionText.substring(0, indexOfAt), completionText,0);
            } else {
                return null;  // 不再创建新的Person对象
            }
        } else {
            // 如果没有"@"，显示提示信息
            ToastUtil.showToast(getContext().getString(R.string.toast_show10));
            return null;
        }

    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        testAccessibleInputConnection = super.onCreateInputConnection(outAttrs);
        return testAccessibleInputConnection;
    }


    void setPersonToIgnore(Person person) {
        this.personToIgnore = person;
    }

    @Override
    public boolean shouldIgnoreToken(Person token) {
        // Tokens match by email string equality only; name and label play no part.
        return personToIgnore != null && personToIgnore.getEmail().equals(token.getEmail());
    }

    /**
     * Uses the API to simulate the selection of a person from the completions
     */
    public void simulateSelectingPersonFromList(Person selectedPerson) {
        convertSelectionToString(selectedPerson);
        replaceText(currentCompletionText());
    }

    public String InputConnection()
    {
        // Despite its name, returns the partly typed completion text rather than an
        // InputConnection.
        return currentCompletionText();
    }
}
