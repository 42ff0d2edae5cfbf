/*
 * Supplies rows for a tag spinner, drawing the closed selection and each drop-down entry with the
 * same layout. Each row shows a dot from the tag's icon resource beside its name. A row that the
 * spinner passes back is reused rather than inflated again.
 */
package adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zallemex.pomodorotimer.R;

import java.util.List;

import pomodoro.data.Tag;

public class TagSpinnerAdapter extends ArrayAdapter<Tag> {

    public TagSpinnerAdapter(@NonNull Context context, @NonNull List<Tag> objects) {
        // Resource id 0 is passed because createRowView inflates its own layout and never uses
        // ArrayAdapter's default one.
        super(context, 0, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(position, convertView, parent);
    }

    public final View createRowView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled row is rebound in place.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.tag_spinner_row, parent, false);
        }

        Tag currentItem = getItem(position);

        ImageView tagDot = convertView.findViewById(R.id.tagDotImage);
        TextView tagName = convertView.findViewById(R.id.tagText);

        // nameResId goes to the int overload of setText, so it must be a string resource id.
        tagName.setText(currentItem.nameResId);
        tagDot.setBackgroundResource(currentItem.iconResId);

        return convertView;
    }
}
