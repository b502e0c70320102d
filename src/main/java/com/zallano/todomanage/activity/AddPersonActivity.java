/*
 * Lets the user build a list of people (names or typed email addresses) and returns it to the
 * caller as JSON. onCreate loads the stored suggestions and any list passed in under
 * "addPeopleList", then initViews wires two RecyclerViews: one for people already added and one
 * for suggestions. Typing shows only the suggestion list and filters it. Picking a person goes
 * through onPersonSelected, which also saves new names as suggestions, and onPersonRemoved drops
 * one by position. refreshListVisibility decides which list and title are shown, and
 * finishWithResult sends the final list back under the same "addPeopleList" key.
 */
package com.zallano.todomanage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.google.android.material.snackbar.Snackbar;

import app.adapter.AddedPeopleAdapter;
import app.adapter.PeopleAdapter2;
import app.calendar.CalendarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import language.LanguageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddPersonActivity extends AppCompatActivity implements PeopleAdapter2.PersonSelectListener, AddedPeopleAdapter.AddedPeopleListener {

    /**
     * Scratch list for a typed email when the suggestion adapter has no items; onPersonSelected
     * replaces it with a fresh empty list after every pick.
     */
    public List<String> allContacts = new ArrayList<>();
    /**
     * People chosen so far, seeded from the incoming JSON; removals are made here by index and
     * then reported to addedPeopleAdapter.
     */
    public List<String> addedPeople = new ArrayList<>();
    /**
     * Stored suggestions with the newest first; saved through LanguageUtils whenever a new name is
     * put at the front.
     */
    public List<String> suggestedPeople = new ArrayList<>();
    /**
     * Colours read from R.array.rainbow_text and handed to both adapters.
     */
    public int[] rainbowColors;
    public AddedPeopleAdapter addedPeopleAdapter;
    public AppCompatImageView backButton;
    public AppCompatTextView doneButton;
    public RecyclerView addedPeopleListView;
    public RecyclerView suggestPeopleListView;
    public EditText peopleEditText;
    public TextView titleView;
    public LinearLayout mainLayout;
    public PeopleAdapter2 suggestedPeopleAdapter;

    @Override
    public void onPersonSelected(String person) {
        // Dropping the typed-email scratch list means the next typed address starts from an empty
        // list.
        this.allContacts = new ArrayList<>();
        this.addedPeople.add(person);
        this.addedPeopleAdapter.setItems(this.addedPeople);
        // isNew ends up true only when the person is not already among the suggestions; a new name
        // is put at the front and saved, so recent picks appear first and no duplicates are stored.
        boolean isNew = false;
        Iterator<String> it = this.suggestedPeople.iterator();
        while (true) {
            if (!it.hasNext()) {
                isNew = true;
                break;
            } else if (it.next().equals(person)) {
                break;
            }
        }
        if (isNew) {
            this.suggestedPeople.add(0, person);
            LanguageUtils.saveSuggestedPeople(this, this.suggestedPeople);
        }
        // Clearing the box also fires the text watcher with empty text, which leads back to
        // refreshListVisibility.
        this.peopleEditText.setText("");
        refreshListVisibility();
    }

    @Override
    public void onPersonRemoved(int position) {
        // Positions below 0 are ignored, which includes RecyclerView.NO_POSITION (-1).
        if (position > -1) {
            this.addedPeople.remove(position);
            this.addedPeopleAdapter.notifyItemRemoved(position);
            // Removing the last added person switches the screen back to suggestions when any are
            // stored, or hides the title when there are none.
            refreshListVisibility();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_person);
        this.suggestedPeople = LanguageUtils.getSuggestedPeople(this);
        // A null result is replaced so later size checks and add(0, ...) work on an empty list.
        if (this.suggestedPeople == null) {
            this.suggestedPeople = new ArrayList<>();
        }
        if (getIntent() != null) {
            String peopleJson = getIntent().getStringExtra("addPeopleList");
            // A missing or empty extra keeps the empty default list; JSON text "null" makes Gson
            // return null, which is also replaced by an empty list.
            if (!TextUtils.isEmpty(peopleJson)) {
                this.addedPeople = new Gson().fromJson(peopleJson, new TypeToken<List<String>>() {
                }.getType());
                if (this.addedPeople == null) {
                    this.addedPeople = new ArrayList<>();
                }
            }
        }
        // Colours must be read before initViews, because both adapters are built with this array.
        // An entry that is not a colour becomes 0, and recycle releases the TypedArray once
        // reading is done.
        TypedArray colors = getResources().obtainTypedArray(R.array.rainbow_text);
        this.rainbowColors = new int[colors.length()];
        for (int i = 0; i < colors.length(); i++) {
            this.rainbowColors[i] = colors.getColor(i, 0);
        }
        colors.recycle();
        initViews();
    }

    /**
     * Text still in the box counts as one more person, but only if it is a valid email; an invalid
     * one shows a short Snackbar and keeps the screen open without returning anything.
     */
    public void finishWithResult() {
        String typed = this.peopleEditText.getText().toString();
        if (!TextUtils.isEmpty(typed)) {
            if (!CalendarUtils.isValidEmail(typed)) {
                Snackbar.make(this.mainLayout, getString(R.string.error_valid_mailid), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Going through onPersonSelected also stores the typed email as a suggestion when it
            // is new.
            onPersonSelected(typed);
        }
        // The keyboard is hidden only when an input method is taking text and some view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("addPeopleList", new Gson().toJson(this.addedPeople));
        // The whole addedPeople list is returned, including people passed in.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initViews() {
        this.backButton = (AppCompatImageView) findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddPersonActivity.this.onBackPressed();
            }
        });
        this.doneButton = (AppCompatTextView) findViewById(R.id.addPeopleDone);
        this.peopleEditText = (EditText) findViewById(R.id.addPeopleEdittext);
        this.addedPeopleListView = (RecyclerView) findViewById(R.id.addedPeopleListView);
        this.suggestPeopleListView = (RecyclerView) findViewById(R.id.suggestPeopleListView);
        this.mainLayout = (LinearLayout) findViewById(R.id.llmain);
        this.titleView = (TextView) findViewById(R.id.title);
        // Both adapters are created with the lists as they stand now, so people passed in by the
        // caller show up at once.
        this.addedPeopleAdapter = new AddedPeopleAdapter(this, this.addedPeople, this.rainbowColors);
        this.addedPeopleAdapter.setListener(this);
        this.addedPeopleListView.setAdapter(this.addedPeopleAdapter);
        this.suggestedPeopleAdapter = new PeopleAdapter2(this, this.suggestedPeople, this.rainbowColors);
        this.suggestedPeopleAdapter.setListener(this);
        this.suggestPeopleListView.setAdapter(this.suggestedPeopleAdapter);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddPersonActivity.this.finishWithResult();
            }
        });
        this.peopleEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text restores the default layout; any text shows only the suggestion list
                // and hides both the added list and the title.
                if (TextUtils.isEmpty(charSequence)) {
                    AddPersonActivity.this.refreshListVisibility();
                } else {
                    AddPersonActivity.this.suggestPeopleListView.setVisibility(View.VISIBLE);
                    AddPersonActivity.this.addedPeopleListView.setVisibility(View.GONE);
                    AddPersonActivity.this.titleView.setVisibility(View.GONE);
                    // When the adapter has suggestions, the text only filters them. With none, a
                    // valid email is offered as a one-off entry through allContacts, and any other
                    // text still goes to the filter.
                    if (AddPersonActivity.this.suggestedPeopleAdapter.getItemCount() > 0) {
                        AddPersonActivity.this.suggestedPeopleAdapter.getFilter().filter(charSequence);
                    } else if (CalendarUtils.isValidEmail(charSequence)) {
                        String typed = String.valueOf(charSequence);
                        if (AddPersonActivity.this.suggestedPeopleAdapter.getItemCount() > 0) {
                            AddPersonActivity.this.suggestedPeopleAdapter.getFilter().filter(charSequence);
                        } else if (AddPersonActivity.this.suggestedPeopleAdapter.getItemCount() == 0) {
                            AddPersonActivity.this.suggestPeopleListView.setVisibility(View.VISIBLE);
                            AddPersonActivity.this.addedPeopleListView.setVisibility(View.GONE);
                            boolean replaced = false;
                            for (String contact : AddPersonActivity.this.allContacts) {
                                if (contact.contains(charSequence.toString())) {
                                    AddPersonActivity.this.allContacts.set(AddPersonActivity.this.allContacts.indexOf(contact), typed);
                                    AddPersonActivity.this.suggestedPeopleAdapter.notifyItemChanged(AddPersonActivity.this.allContacts.indexOf(contact));
                                    replaced = true;
                                }
                            }
                            // If nothing matched, the email is appended and the adapter is given
                            // the whole scratch list.
                            if (!replaced) {
                                AddPersonActivity.this.allContacts.add(typed);
                                AddPersonActivity.this.suggestedPeopleAdapter.setItems(AddPersonActivity.this.allContacts);
                            }
                        }
                    } else {
                        AddPersonActivity.this.suggestedPeopleAdapter.getFilter().filter(charSequence);
                    }
                }
            }
        });
        // Sets the first layout once the views and adapters exist.
        refreshListVisibility();
    }

    
    /**
     * Added people take precedence over suggestions. With 2 added people the added list shows,
     * whatever is stored; with 0 added and 3 suggestions the suggestion list shows; with 0 and 0
     * the title is hidden. The suggestion branch resets the adapter to the full stored list,
     * undoing any filter or typed-email list.
     */
    public void refreshListVisibility() {
        this.titleView.setVisibility(View.VISIBLE);
        if (this.addedPeople.size() > 0) {
            this.titleView.setText(R.string.title_added_people);
            this.suggestPeopleListView.setVisibility(View.GONE);
            this.addedPeopleListView.setVisibility(View.VISIBLE);
        } else if (this.suggestedPeople.size() > 0) {
            this.suggestedPeopleAdapter.setItems(this.suggestedPeople);
            this.suggestPeopleListView.setVisibility(View.VISIBLE);
            this.addedPeopleListView.setVisibility(View.GONE);
            this.titleView.setText(R.string.title_suggested_people);
        } else {
            this.titleView.setText("");
            this.titleView.setVisibility(View.GONE);
        }
    }
}
