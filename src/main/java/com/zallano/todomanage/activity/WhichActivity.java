/*
 * Runs a step-by-step wizard that builds a goal from list choices, a calendar date, a time of day
 * and repeat and alert settings, then saves it as one or more database rows. The field stepIndex
 * drives the flow: tapping an option or a next button stores a value through saveSelection,
 * increments the step and calls refreshStep, which shows the matching container and refills
 * typeItemContainer; back navigation walks the steps in reverse. Step 0 picks the type, 1 the
 * duration, 2 the best time, 3 the date and 4 shows a summary with repeat, alert and time
 * controls. On done, saveGoals expands the repeat choice into dated rows that share one unique id,
 * and saveGoal inserts each row on a background task, then schedules notifications and closes the
 * screen.
 */
package com.zallano.todomanage.activity;

import animation.AnimationBuilder;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.GoalEntity;
import app.notification.NotificationScheduler;
import app.calendar.CalendarUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zallano.todomanage.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Is its own click listener for the back, next, done, repeat, alert and time views, so onClick
 * must switch on the view id of each registered view.
 */
public class WhichActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * View references are set once in bindViews and are null before it runs, so onCreate must call
     * bindViews before touching any of them.
     */
    public AppCompatImageView backButton;
    public LinearLayout typeItemContainer;
    public LinearLayout typeContainer;
    public LinearLayout dateSelectionContainer;
    public LinearLayout finalContainer;
    public RelativeLayout mainLayout;
    public TextView mainTitle;
    public TextView titleView;
    public AppCompatTextView nextButton;
    public AppCompatTextView nextDateButton;
    public AppCompatTextView doneButton;
    public AppCompatTextView sessionTimeText;
    public AppCompatTextView bestTimeText;
    public AppCompatTextView timeText;

    /**
     * Has a minimum date of the moment bindViews runs, so days before today cannot be picked.
     */
    public CalendarView calendarView;

    //alert
    public RelativeLayout alertLayout;
    public AppCompatTextView alertText;

    //repeat
    public RelativeLayout repeatLayout;
    public AppCompatTextView repeatText;

    /**
     * Is shown only while a custom type list or a sub-option list is on screen; onBackPressed uses
     * its visibility to tell that state apart from a normal step.
     */
    public EditText customInput;
    public NestedScrollView scrollContainer;

    //updated selections
    public String selectedType;
    public String selectedDuration;
    public String selectedBestTime;
    public String selectedMeActivity;

    /**
     * Steps are 0 type, 1 duration, 2 best time, 3 date and 4 summary; clicks only advance while
     * it is below 4, and back only lowers it while it is above 0, so it stays in 0 to 4.
     */
    public int stepIndex = 0;    //0,1,2,3,4
    /**
     * Carries the picked calendar day with the time of day of when it was set; saveGoals uses it
     * as the first occurrence.
     */
    public long selectedDateMillis;
    /**
     * Holds the chosen time of day; it stays 0 when no current time was passed in and no time was
     * picked, and then the time label is left untouched.
     */
    public long startTimeMillis = 0;
    public long currentTimeMillis = 0;
    /**
     * Values 0 to 4 choose both the title strings and the option arrays; any other value leaves
     * the type list empty.
     */
    public int goalType = 0;
    /**
     * Both are indexes into CalendarUtils.REPEAT_LABELS and ALERT_LABELS and start at the first
     * label.
     */
    public int repeatIndex = 0, alertIndex = 0;
    /**
     * Records that the type was picked from the custom list, so refreshStep can rebuild that list
     * when the user returns to step 0.
     */
    public boolean customMode = false;
    /**
     * Matches any character other than a letter, digit or space, ignoring case, so "Yoga 2" has no
     * match and is accepted while "Yoga!" matches and is rejected.
     */
    public Pattern invalidCharPattern = Pattern.compile("[^a-z0-9 ]",Pattern.CASE_INSENSITIVE);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_which);

        // A missing "currentTime" extra leaves the calendar at time 0, so selectedDateMillis falls
        // back to now in bindViews and startTimeMillis stays 0.
        goalType = getIntent().getIntExtra("goal_type",0);
        currentTimeMillis = getIntent().getLongExtra("currentTime",0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Must be set before bindViews, which reads it to preset the calendar view and replaces a
        // 0 value with the current time.
        selectedDateMillis = calendar.getTimeInMillis();
        startTimeMillis = calendar.getTimeInMillis();
        bindViews();

        if(startTimeMillis > 0)
        {
            timeText.setText(CalendarUtils.formatDateUpperCase(this,"hh:mm a",startTimeMillis));
        }

        customInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Keeps the next button visible only while the input has text, so an empty entry
                // cannot reach the actionNext handler.
                if (s.length() > 0)
                {
                    nextButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    nextButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Sets the headers for goalType before the first option list is built.
        updateTitles();
        addTypeOptions(false);
        customMode = false;
    }

    public void addTypeOptions(boolean isCustomMode)
    {
        // Starts as an empty array so an unmatched goalType adds no rows instead of failing in the
        // loop.
        String[] list = new String[0];
        // Clears old rows first so switching between the normal and custom lists never stacks
        // them.
        typeItemContainer.removeAllViews();
        if (!isCustomMode)
        {
            titleView.setVisibility(View.VISIBLE);
            customInput.setVisibility(View.GONE);
            if (goalType == 0)
                list = getResources().getStringArray(R.array.execrise_type_array);
            else if (goalType == 1)
                list = getResources().getStringArray(R.array.family_activity_array);
            else if (goalType == 2)
                list = getResources().getStringArray(R.array.organise_activity_array);
            else if (goalType == 3)
                list = getResources().getStringArray(R.array.skill_type_array);
            else if (goalType == 4)
                list = getResources().getStringArray(R.array.me_activity_array);
        }
        else
        {
            // Custom mode shows the text input for a typed entry alongside the longer "more" list
            // for the same goal type.
            customInput.setVisibility(View.VISIBLE);
            customInput.requestFocus();
            titleView.setVisibility(View.GONE);

            if (goalType == 0)
            {
                customInput.setHint(getString(R.string.which_activity));
                list = getResources().getStringArray(R.array.execrise_type_more_array);
            }
            else if (goalType == 1)
            {
                customInput.setHint(getString(R.string.which_activity));
                list = getResources().getStringArray(R.array.family_activity_more_array);
            }
            else if (goalType == 2)
            {
                customInput.setHint(getString(R.string.which_activity));
                list = getResources().getStringArray(R.array.organise_activity_more_array);
            }
            else if (goalType == 3)
            {
                // Only goalType 3 asks for a skill; every other type uses the activity hint.
                customInput.setHint(getString(R.string.which_skill));
                list = getResources().getStringArray(R.array.skill_type_more_array);
            }
            else if (goalType == 4)
            {
                customInput.setHint(getString(R.string.which_activity));
                list = getResources().getStringArray(R.array.me_activity_more_array);
            }
        }

        for (String item : list)
        {
            addOptionView(item);
        }
    }

    public void addBestTimeOptions()
    {
        // Does not clear the container itself and relies on refreshStep having emptied it just
        // before.
        String[] options = getResources().getStringArray(R.array.execrise_best_time_array);

        for (String item : options)
        {
            addOptionView(item);
        }
    }

    /**
     * Is reached only from addOptionView with one of the four labels it checks, so options is
     * always set before the loop.
     */
    public void addSubOptions(String title)
    {
        String[] options = null;
        typeItemContainer.removeAllViews();

        if (title.equals(getString(R.string.title_language_learn)))
            options = getResources().getStringArray(R.array.lanugage_array);
        else if (title.equals(getString(R.string.title_instrument)))
            options = getResources().getStringArray(R.array.practise_array);
        else if (title.equals(getString(R.string.title_create_art)))
            options = getResources().getStringArray(R.array.art_array);
        else if (title.equals(getString(R.string.title_per_hobby)))
            options = getResources().getStringArray(R.array.hobby_activity_array);

        // Shows the input so the user can type an entry or tap one of the listed sub-options.
        titleView.setVisibility(View.GONE);

        customInput.setVisibility(View.VISIBLE);
        customInput.requestFocus();

        for (String item : options)
            addOptionView(item);
    }

    public void addDurationOptions(boolean isMore)
    {
        titleView.setVisibility(View.VISIBLE);
        customInput.setVisibility(View.GONE);
        typeItemContainer.removeAllViews();
        String[] rightItems;

        // The "more" flag swaps in the longer duration list when the user taps the more option at
        // step 1.
        if (!isMore)
            rightItems = getResources().getStringArray(R.array.execrise_how_long_array);
        else
            rightItems = getResources().getStringArray(R.array.execrise_how_long_more_array);

        for (String item : rightItems)
        {
            addOptionView(item);
        }
    }

    public void addOptionView(String label)
    {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflates each row without a parent, so the row's own layout parameters apply only once
        // addView attaches it.
        View view = layoutInflater.inflate(R.layout.list_item_add_goal, null);
        TextView itemName = view.findViewById(R.id.itemName);
        itemName.setText(label);

        // Each row gets its own half-second entry animation on its label as it is added.
        AnimationBuilder animationBuilder= new AnimationBuilder(this);

        animationBuilder.addAnimation(AnimationBuilder.createAnimation(itemName));

        animationBuilder.setDuration(500L);
        animationBuilder.start();

        itemName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // These four labels open a nested list instead of saving, so they never advance
                // the step.
                if (label.equals(getString(R.string.title_per_hobby)))
                    addSubOptions(label);
                else if (label.equals(getString(R.string.title_create_art)))
                    addSubOptions(label);
                else if (label.equals(getString(R.string.title_instrument)))
                    addSubOptions(label);
                else if (label.equals(getString(R.string.title_language_learn)))
                    addSubOptions(label);
                else
                {
                    // The custom label counts only at step 0 and the more label only at step 1; at
                    // other steps the same text is saved as an ordinary choice.
                    if (stepIndex == 0 && label.equals(getString(R.string.title_custom)))
                    {
                        addTypeOptions(true);
                        customMode = true;
                    }
                    else if (stepIndex == 1 && label.equals(getString(R.string.value_more_option)))
                    {
                        addDurationOptions(true);
                    }
                    else if (stepIndex < 4)
                    {
                        saveSelection(label);
                        stepIndex++;
                        refreshStep();
                    }
                }
            }
        });
        typeItemContainer.addView(view);
    }

    public void refreshStep()
    {
        // Every step rebuild starts from an empty option list; step 3 and 4 leave it empty and
        // show their own containers instead.
        typeItemContainer.removeAllViews();
        if (stepIndex == 0)
        {
            finalContainer.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            dateSelectionContainer.setVisibility(View.GONE);
            nextDateButton.setVisibility(View.GONE);
            typeContainer.setVisibility(View.VISIBLE);

            // Reopens the custom list when the type was picked from it, then clears the flag so
            // later rebuilds use the normal list.
            addTypeOptions(customMode);
            customMode = false;
            updateTitles();
        }
        else if (stepIndex == 1)
        {
            finalContainer.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            dateSelectionContainer.setVisibility(View.GONE);
            nextDateButton.setVisibility(View.GONE);
            typeContainer.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.title_for_howlong));
            addDurationOptions(false);
        }
        else if (stepIndex == 2)
        {
            finalContainer.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            dateSelectionContainer.setVisibility(View.GONE);
            nextDateButton.setVisibility(View.GONE);
            typeContainer.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.title_besttime));
            addBestTimeOptions();
        }
        else if (stepIndex == 3)
        {
            dateSelectionContainer.setVisibility(View.VISIBLE);
            nextDateButton.setVisibility(View.VISIBLE);
            finalContainer.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            typeContainer.setVisibility(View.GONE);
        }
        else if (stepIndex == 4)
        {
            finalContainer.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            dateSelectionContainer.setVisibility(View.GONE);
            nextDateButton.setVisibility(View.GONE);
            typeContainer.setVisibility(View.GONE);
            // Fills the summary from the saved selections each time step 4 is shown.
            showSummary();
        }
        // Scrolls to the bottom so the newly shown container and its buttons are in view.
        scrollContainer.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onBackPressed()
    {
        // Leaving the custom or sub-option list returns to the normal type list without changing
        // the step.
        if (customInput.getVisibility() == View.VISIBLE)
        {
            customInput.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            addTypeOptions(false);
            customMode = false;
        }
        else if (stepIndex > 0)
        {
            // Moving back one step resets the headers first, and refreshStep then replaces the
            // title for steps 1 and 2.
            stepIndex--;
            updateTitles();
            refreshStep();
        }
        else
        {
            // Only at step 0 with no custom input open does back close the screen.
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.actionNext:
                if (stepIndex < 4)
                {
                    // The typed text is checked in order: a leading space rejects it first, then
                    // any character caught by invalidCharPattern.
                    String userInput = customInput.getText().toString();
                    Matcher matcher = invalidCharPattern.matcher(userInput);
                    if (userInput.startsWith(" ")) {
                        Snackbar.make(mainLayout, getString(R.string.error_custom_goal), Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    if (matcher.find()) {
                        Snackbar.make(mainLayout, getString(R.string.error_special_not_allowed), Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        nextButton.setVisibility(View.GONE);
                        saveSelection(userInput);
                        stepIndex++;
                        refreshStep();
                    }
                }
                break;

            case R.id.actionNext2:
                String message = "";
                // The label omits the year when the selected date falls in the current year, using
                // "EEE, dd MMM", and uses "EEE, dd MMM, yyyy" otherwise.
                if(selectedDateMillis>0)
                    message = String.valueOf(new DateTime().getYear()).equals(CalendarUtils.formatDate(this,"yyyy",selectedDateMillis))?
                            CalendarUtils.formatDate(this,"EEE, dd MMM",selectedDateMillis):
                            CalendarUtils.formatDate(this,"EEE, dd MMM, yyyy",selectedDateMillis);

                // An empty message means no date was held, so the step advances only with a date,
                // and otherwise the error text replaces the message.
                if (stepIndex < 4 && message.length()!=0)
                {
                    stepIndex++;
                    refreshStep();
                }
                else
                {
                    message = getString(R.string.error_valid_date);
                    Snackbar.make(mainLayout, message, Snackbar.LENGTH_SHORT).show();
                }
                break;

            case R.id.actionDone:
               saveGoals();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.rel_repeat:
                // Tapping a repeat label closes the dialog and updates both the repeat row and the
                // summary line, which show the same label.
                new AlertDialog.Builder(this,R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.title_repeat))
                        .setSingleChoiceItems(CalendarUtils.REPEAT_LABELS, repeatIndex, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                repeatIndex = which;
                                // The picked index is later tested by saveGoals against the week,
                                // month and every title words to choose how rows repeat.
                                repeatText.setText((CalendarUtils.REPEAT_LABELS[repeatIndex]));
                                sessionTimeText.setText(CalendarUtils.REPEAT_LABELS[repeatIndex]);
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;

            case R.id.relAlert:
                new AlertDialog.Builder(this,R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.title_alert))
                        .setSingleChoiceItems(CalendarUtils.ALERT_LABELS, alertIndex, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                alertIndex = which;
                                // Only the index is stored; it is copied into every GoalEntity
                                // that saveGoals creates.
                                alertText.setText((CalendarUtils.ALERT_LABELS[alertIndex]));
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;

            case R.id.tvTime:
                showTimePicker();
                break;
        }
    }

    public void updateTitles()
    {
        // Each goal type sets the screen title and the step question; only goalType 3 asks which
        // skill.
        if (goalType == 0)
        {
            mainTitle.setText(getString(R.string.title_exercise));
            titleView.setText(getString(R.string.which_activity));
        }
        else if (goalType == 1)
        {
            mainTitle.setText(getString(R.string.title_family_time));
            titleView.setText(getString(R.string.which_activity));
        }
        else if (goalType == 2)
        {
            mainTitle.setText(getString(R.string.title_my_life));
            titleView.setText(getString(R.string.which_activity));
        }
        else if (goalType == 3)
        {
            mainTitle.setText(getString(R.string.title_build_skill));
            titleView.setText(getString(R.string.which_skill));
        }
        else if (goalType == 4)
        {
            mainTitle.setText(getString(R.string.title_my_time));
            titleView.setText(getString(R.string.which_activity));
        }
    }

    public void saveSelection(String value)
    {
        // Every save hides the text input and restores the step title, so a custom or sub-option
        // entry does not stay open into the next step.
        titleView.setVisibility(View.VISIBLE);
        customInput.setVisibility(View.GONE);
        // Stores the value in the field for the current step; step 3 stores nothing here because
        // the date comes from the calendar listener.
        if (stepIndex == 0)
        {
            selectedType = value;
        }
        else if (stepIndex == 1)
        {
            selectedDuration = value;
        }
        else if (stepIndex == 2)
        {
            selectedBestTime = value;
        }
        else if (stepIndex == 4)
        {
            selectedMeActivity = value;
        }
    }

    public void showSummary()
    {
        // Replaces the screen title with the chosen type for the summary step.
        mainTitle.setText(selectedType);
        String duration = selectedDuration;
        String bestTime = selectedBestTime;
        sessionTimeText.setText(CalendarUtils.REPEAT_LABELS[repeatIndex]);
        // Combines both choices into one line, so a duration X and a best time Y show as "X, Y".
        bestTimeText.setText(duration + ", " + bestTime);
    }

    public final void saveGoal(final GoalEntity goal)
    {
        // Declared inside the method so each task captures its own goal; a new task is needed per
        // call because an AsyncTask runs only once.
        @SuppressLint("StaticFieldLeak") class SaveGoalTask extends AsyncTask<Void, Void, Void>
        {
            @Override
            public Void doInBackground(Void... voids)
            {
                // The insert runs off the main thread through the holder's database instance,
                // using the application context.
                CalendarDbHolder
                        .getInstance(getApplicationContext())
                        .getDatabase()
                        .getGoalDao()
                        .insert(goal);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid)
            {
                // Runs on the main thread after each insert: it schedules notifications for that
                // goal, shows the saved message, sets RESULT_OK and finishes, once per inserted
                // row.
                super.onPostExecute(aVoid);
                //start new notification for this goal
                NotificationScheduler notificationScheduler = new NotificationScheduler();
                notificationScheduler.rescheduleGoals(WhichActivity.this, goal);
                Snackbar.make(mainLayout, getString(R.string.goal_succesfully_added), Snackbar.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        }
        SaveGoalTask saveGoalTask = new SaveGoalTask();
        saveGoalTask.execute();
    }

    public final void bindViews()
    {
        backButton = findViewById(R.id.ivBack);
        // Each clickable view is wired to this activity, whose onClick switches on the view id.
        backButton.setOnClickListener(this);
        mainTitle = findViewById(R.id.tvTitle);
        titleView = findViewById(R.id.titleView);
        customInput = findViewById(R.id.customValue);
        typeItemContainer = findViewById(R.id.typeItemLayout);
        typeContainer = findViewById(R.id.typeLayout);
        dateSelectionContainer = findViewById(R.id.dateSelectionLayout);
        finalContainer = findViewById(R.id.finalLayout);
        nextButton = findViewById(R.id.actionNext);
        nextButton.setOnClickListener(this);
        nextDateButton = findViewById(R.id.actionNext2);
        nextDateButton.setOnClickListener(this);
        doneButton = findViewById(R.id.actionDone);
        doneButton.setOnClickListener(this);
        mainLayout = findViewById(R.id.rel_main);
        sessionTimeText = findViewById(R.id.txtSessionTime);
        bestTimeText = findViewById(R.id.txtBestTime);

        alertText = findViewById(R.id.tvAlert);
        alertLayout = findViewById(R.id.relAlert);
        alertLayout.setOnClickListener(this);

        repeatText = findViewById(R.id.tvRepeat);
        repeatLayout = findViewById(R.id.rel_repeat);
        repeatLayout.setOnClickListener(this);


        // Shows the labels for the starting indexes so the rows match repeatIndex and alertIndex
        // before any dialog is used.
        repeatText.setText(CalendarUtils.REPEAT_LABELS[repeatIndex]);
        alertText.setText(CalendarUtils.ALERT_LABELS[alertIndex]);

        scrollContainer = findViewById(R.id.scrollView);

        timeText = findViewById(R.id.tvTime);

        calendarView = findViewById(R.id.calendarViewNew);
        calendarView.setMinDate(System.currentTimeMillis());
        // Falls back to now when no current time was passed, so the date step always has a
        // non-zero date.
        if(selectedDateMillis == 0)
        {
            Calendar calendar = Calendar.getInstance();
            selectedDateMillis = calendar.getTimeInMillis();
        }
        calendarView.setDate(selectedDateMillis);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener()
        {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Starts from the current moment, so the picked day keeps the current time of day
                // rather than midnight.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.YEAR,year);
                selectedDateMillis = calendar.getTimeInMillis();

            }
        });
        timeText.setOnClickListener(this);
    }

    public void showTimePicker()
    {
        // Opens the picker at the hour and minute of startTimeMillis, which is the epoch's hour
        // when no time was set.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMillis);
        new TimePickerDialog(this,R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Applies the chosen hour and minute to today's date, so startTimeMillis takes
                // today's date and the current seconds.
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                calendar.set(Calendar.MINUTE,minute);
                startTimeMillis = calendar.getTimeInMillis();
                // A chosen time always gives a positive value here, so the label is refreshed with
                // the 12-hour format.
                if(startTimeMillis >0)
                {
                    timeText.setText(CalendarUtils.formatDateUpperCase(WhichActivity.this,"hh:mm a",startTimeMillis));
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
    }

    public void saveGoals()
    {
        // The first occurrence is the selected date, and each loop below moves setDateCal forward
        // and reads the next date from it.
        Calendar setDateCal = Calendar.getInstance();
        setDateCal.setTimeInMillis(selectedDateMillis);
        long selectedMillis = setDateCal.getTimeInMillis();
        Calendar threeMonthInFutureCal;
        GoalEntity goalEntity;
        // One key is made per save and given to every row in the series.
        String uniqueKey =CalendarUtils.newUuid();
        // Lower-casing both sides with Locale.ROOT makes the match ignore case the same way on
        // every device language.
        boolean isRepeat = CalendarUtils.REPEAT_LABELS[repeatIndex].toLowerCase(Locale.ROOT).contains(getString(R.string.title_week).toLowerCase(Locale.ROOT));
        if (isRepeat)
        {
            threeMonthInFutureCal = Calendar.getInstance();
            // Taking the later of the selected date and now means a start date set further ahead
            // still gets a full period of rows.
            threeMonthInFutureCal.setTimeInMillis(Math.max(selectedMillis, threeMonthInFutureCal.getTimeInMillis()));
            threeMonthInFutureCal.add(Calendar.MONTH, 1);
            long threeMonthMillis = threeMonthInFutureCal.getTimeInMillis();

            // One goal row is inserted per occurrence until the date reaches the cutoff, a month
            // from now or from a later selected date, all sharing uniqueKey so they can be found
            // as one series.
            for (int i=1; selectedMillis<threeMonthMillis; i++)
            {
                // Each row copies the same type, duration, best time, start time, alert and repeat
                // values; only the date changes.
                goalEntity = new GoalEntity(selectedType, selectedBestTime, selectedDuration, selectedMillis,startTimeMillis,alertIndex,repeatIndex);
                goalEntity.setUniqueId(uniqueKey);
                saveGoal(goalEntity);

                // Once a week adds seven days, so starting now in a 30-day month gives rows on
                // days 0, 7, 14, 21 and 28, five in all.
                if(CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.once_a_week)))
                    setDateCal.add(Calendar.WEEK_OF_MONTH, 1);
                else if(CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string._5_times_week)) || CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string._6_times_week)))
                    setDateCal.add(Calendar.DAY_OF_WEEK, 1);
                else
                    setDateCal.add(Calendar.DAY_OF_WEEK, 2);

                selectedMillis = setDateCal.getTimeInMillis();
            }
            return;
        }

        // This is checked only when the label did not match the week title. The cutoff here is two
        // months ahead of now or of a later selected date, instead of one.
        isRepeat = CalendarUtils.REPEAT_LABELS[repeatIndex].toLowerCase(Locale.ROOT).contains(getString(R.string.title_month).toLowerCase(Locale.ROOT));
        if (isRepeat)
        {
            threeMonthInFutureCal = Calendar.getInstance();
            threeMonthInFutureCal.setTimeInMillis(Math.max(selectedMillis, threeMonthInFutureCal.getTimeInMillis()));
            threeMonthInFutureCal.add(Calendar.MONTH, 2);
            long threeMonthMillis = threeMonthInFutureCal.getTimeInMillis();

            for (int i=1; selectedMillis<threeMonthMillis; i++)
            {
                goalEntity = new GoalEntity(selectedType, selectedBestTime, selectedDuration, selectedMillis,startTimeMillis,alertIndex,repeatIndex);
                goalEntity.setUniqueId(uniqueKey);
                saveGoal(goalEntity);

                // Once a month adds one month; with a start later than now this gives two rows,
                // since the third date equals the cutoff and fails the strict check.
                if(CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.once_a_month)))
                    setDateCal.add(Calendar.MONTH, 1);
                else
                    setDateCal.add(Calendar.DAY_OF_WEEK, 15);

                selectedMillis = setDateCal.getTimeInMillis();
            }
            return;
        }

        // The "every" labels produce one goal per day up to one month from now, or from a later
        // selected date. If no branch matches, nothing is saved at all.
        isRepeat = CalendarUtils.REPEAT_LABELS[repeatIndex].toLowerCase(Locale.ROOT).contains(getString(R.string.title_every).toLowerCase(Locale.ROOT));
        if (isRepeat)
        {
            threeMonthInFutureCal = Calendar.getInstance();
            threeMonthInFutureCal.setTimeInMillis(Math.max(selectedMillis, threeMonthInFutureCal.getTimeInMillis()));
            threeMonthInFutureCal.add(Calendar.MONTH, 1);
            long threeMonthMillis = threeMonthInFutureCal.getTimeInMillis();

            for (int i=1; selectedMillis<threeMonthMillis; i++)
            {
                goalEntity = new GoalEntity(selectedType, selectedBestTime, selectedDuration, selectedMillis,startTimeMillis,alertIndex,repeatIndex);
                goalEntity.setUniqueId(uniqueKey);
                saveGoal(goalEntity);
                // Adds one day per row, so a start of now gives about 30 rows before the one-month
                // cutoff.
                setDateCal.add(Calendar.DAY_OF_WEEK, 1);

                selectedMillis = setDateCal.getTimeInMillis();
            }
        }
    }
}
