/*
 * Records which saved-score row was tapped by copying that row's text2 view text into
 * ScoreList.selectedTitle. ActionClickListener's default kind later deletes rows matching that
 * title, so a tap here must precede the delete click.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrolor.tennisscoreboard.ScoreList;

public final class ScoreItemClickListener implements AdapterView.OnItemClickListener {
    public final ScoreList list;

    public ScoreItemClickListener(ScoreList list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int position, long id) {
        int i = ScoreList.ZERO;
        ScoreList sl = this.list;
        TextView txt = (TextView) view.findViewById(android.R.id.text2);
        String text = txt.getText().toString();
        sl.selectedTitle = text;
    }
}
