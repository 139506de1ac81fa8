/*
 * Table with a fixed header row above a scrolling ListView body, both sized from shared column
 * widths. setData measures header and cell text with the paints of the header and body text
 * layouts and caps each column at maxColumnWidth. It then fills a HeaderTable row and installs a
 * RowAdapter on the BodyTable list. Both views are looked up by id among this layout's own
 * descendants, so they must already exist, for example inflated from XML, before setData is
 * called. RowAdapter builds each body row as a one-row TableLayout whose cells use columnWidths.
 */
package com.prilatix.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prilatix.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollingTable extends LinearLayout {
    private TableLayout headerTable;
    private ListView bodyList;
    /**
     * 15 dp of cell padding and a 700 dp width cap, each converted to pixels with 1 added; the
     * padding is added to every measured column width.
     */
    private int cellPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, this.getResources().getDisplayMetrics())+1;
    private int maxColumnWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 700f, this.getResources().getDisplayMetrics())+1;
    private LayoutInflater inflater;
    /**
     * One pixel width per header column, filled by setData and read by RowAdapter when it creates
     * cells.
     */
    private int[] columnWidths;

    public ScrollingTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The lists are raw: headers must hold Strings and rows must hold String[] entries, or the
     * casts below throw ClassCastException. The row arrays are modified in place.
     */
    public final void setData(ArrayList headers, ArrayList rows)
    {
        this.columnWidths = new int[headers.size()];

        if (this.inflater == null)
            this.inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated only to borrow its text paint, so header widths are measured in the header
        // font.
        View header = this.inflater.inflate(R.layout.header_text, null);
        Paint textPaint = ((TextView) header).getPaint();

        for (int i = 0; i < headers.size(); i++) {
            // Measured text width plus 1, capped at maxColumnWidth.
            this.columnWidths[i] = (int) textPaint.measureText((String) headers.get(i)) + 1;
            if (this.columnWidths[i] > this.maxColumnWidth)
                this.columnWidths[i] = this.maxColumnWidth;
        }

        View body = this.inflater.inflate(R.layout.body_text, null);
        textPaint = ((TextView) body).getPaint();

        for (Object r : rows) {
            String[] row = (String[]) r;
            for (int i=0; i<row.length; i++) {
                // Line breaks are removed so every cell stays on one line and matches its measured
                // width.
                if (row[i] != null)
                    row[i] = row[i].replace("\n","").replace("\r","");

                // Cells beyond the number of headers are not measured.
                if (i >= this.columnWidths.length)
                    continue;

                if (row[i] == null)
                    continue;

                int width = (int) textPaint.measureText(row[i]) + 1;
                // A column only grows, from its header width up to its widest cell, and stops at
                // the cap.
                if (width > this.columnWidths[i]) {
                    this.columnWidths[i] = width;
                    if (width >= this.maxColumnWidth) {
                        this.columnWidths[i] = this.maxColumnWidth;
                        break;
                    }
                }
            }
        }

        // HeaderTable and BodyTable are looked up on the first call and cached; a divider height
        // of 0 keeps body rows flush.
        if (this.headerTable == null)
            this.headerTable = this.findViewById(R.id.HeaderTable);
        this.headerTable.removeAllViews();

        if (this.bodyList == null) {
            this.bodyList = this.findViewById(R.id.BodyTable);
            this.bodyList.setDividerHeight(0);
        }

        // The adapter keeps the given lists themselves, not copies.
        RowAdapter adapter = new RowAdapter(headers, rows);
        this.bodyList.setAdapter(adapter);

        if (this.headerTable == null)
            this.headerTable = this.findViewById(R.id.HeaderTable);

        // reuse current row if possible
        TableRow headerRow;
        if (this.headerTable.getChildCount() > 0) {
            View view = this.headerTable.getChildAt(0);
            if (view instanceof TableRow) {
                headerRow = (TableRow)view;
            }
            else
            {
                headerRow = (TableRow) this.inflater.inflate(R.layout.header_row, null);
                this.headerTable.addView(headerRow, 0);
            }
        }
        else {
            headerRow = (TableRow) this.inflater.inflate(R.layout.header_row, null);
            this.headerTable.addView(headerRow, 0);
        }

        for (int i=0; i < headers.size(); i++) {
            // reuse current cell if possible
            TextView cell;
            View view;
            if ((i < headerRow.getChildCount()) && ((view = headerRow.getChildAt(i)) instanceof TextView)) {
                cell = (TextView)view;
            }
            else
            {
                cell = (TextView) this.inflater.inflate(R.layout.header_text, null);
                headerRow.addView(cell, i);
            }
            // Header cells use the same width formula as body cells, columnWidths[i] +
            // cellPadding, so the columns line up.
            cell.setWidth(this.columnWidths[i] + this.cellPadding);

            cell.setText((CharSequence)headers.get(i));
        }
    }

    public final class RowAdapter extends BaseAdapter {
        private final List<String> headers;
        private final List<String[]> rows;

        public RowAdapter(List<String> headers, List<String[]> data)
        {
            this.headers = headers;
            this.rows = data;
        }

        @Override
        public final int getCount() {
            return this.rows.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        // builds or reuses a single-row table holding the cells of one data row
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TableLayout columnTable;
            TableRow r;
            // A new row view is a TableLayout holding one inflated body_row. The TableRow is
            // stored as its tag, so a recycled view can find it without a lookup.
            if (convertView == null) // if it's not recycled, initialize some attributes
            {
                columnTable = new TableLayout(ScrollingTable.this.getContext());
                r = (TableRow) ScrollingTable.this.inflater.inflate(R.layout.body_row, null);
                columnTable.setTag(r);
                columnTable.addView(r);
            }
            else
            {
                columnTable = (TableLayout) convertView;
                r = (TableRow) columnTable.getTag();
            }

            List<String[]> rows = this.rows;
            // A position past the end of rows returns the view unfilled.
            if (position >= rows.size())
                return columnTable;

            String[] row = rows.get(position);

            int width = this.headers.size();

            if (r.getChildCount() >= width)
            {
                r.removeViews(width-1, (r.getChildCount() - width));
            }

            TextView v;
            int len = row.length;
            int children = r.getChildCount();

            // Existing cells are reused, and new cells are created at the column's width plus
            // padding. Each row array needs at least as many entries as there are headers.
            for (int i = 0; i < width; i++)
            {
                if (i < children)
                {
                    v = (TextView) r.getChildAt(i);
                }
                else
                {
                    v = (TextView) ScrollingTable.this.inflater.inflate(R.layout.body_text, null);
                    r.addView(v, i, new TableRow.LayoutParams(ScrollingTable.this.columnWidths[i] + ScrollingTable.this.cellPadding, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                v.setText(row[i]);
            }

            return columnTable;
        }
    }
}
