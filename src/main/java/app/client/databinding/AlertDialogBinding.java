/*
 * Keeps the schedule dialog's views, found once by id in the given root. The asap, today and later
 * choices each have a row and a text. These are followed by the top message, a time spinner for
 * today, a calendar and spinner for later, and the confirm button. A view whose id is missing
 * leaves its field null.
 */
package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/dialog_schedule_order.xml, written by hand (no data-binding compiler in this build).
 */
public class AlertDialogBinding extends PlainBinding {
    public final ImageView back;
    /**
     * The choice rows are held as plain View, so only View methods such as visibility and click
     * listeners can be used on them without a cast.
     */
    public final View asaplay;
    public final TextView asaptext;
    public final View todaylay;
    public final TextView todaytext;
    public final View laterlay;
    public final TextView latertext;
    public final TextView topmessage;
    public final View timeselectedlay;
    public final Spinner selectTimeSpbinner;
    public final View latertimeselectedlay;
    /**
     * The calendar and the later spinner are separate from the today spinner, so each part must be
     * filled and read through its own field.
     */
    public final CalendarView calanderView;
    public final Spinner laterselectTimeSpbinner;
    public final Button selectTimeBt;

    public AlertDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        back = root.findViewById(R.id.back);
        asaplay = root.findViewById(R.id.asaplay);
        asaptext = root.findViewById(R.id.asaptext);
        todaylay = root.findViewById(R.id.todaylay);
        todaytext = root.findViewById(R.id.todaytext);
        laterlay = root.findViewById(R.id.laterlay);
        latertext = root.findViewById(R.id.latertext);
        topmessage = root.findViewById(R.id.topmessage);
        timeselectedlay = root.findViewById(R.id.timeselectedlay);
        selectTimeSpbinner = root.findViewById(R.id.selectTimeSpbinner);
        latertimeselectedlay = root.findViewById(R.id.latertimeselectedlay);
        calanderView = root.findViewById(R.id.calanderView);
        laterselectTimeSpbinner = root.findViewById(R.id.laterselectTimeSpbinner);
        selectTimeBt = root.findViewById(R.id.selectTimeBt);
    }
}
