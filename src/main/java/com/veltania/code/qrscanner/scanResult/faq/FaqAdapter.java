/*
 * Binds FaqItem entries to collapsible rows that show a question, an answer and a type icon. Each
 * FaqViewHolder exposes its answer view to one shared ExpandableHelper, which onBindViewHolder
 * tells the holder's position and which a tap on the row toggles. rotationListener turns the row's
 * arrow when the helper reports a change. The activity uses the same public helper and listener to
 * open a row from code.
 */
package com.veltania.code.qrscanner.scanResult.faq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.base.widget.baserecyclerview.BaseRecyclerAdapter;
import com.bribeza.base.widget.baserecyclerview.BaseViewHolder;
import com.veltania.code.qrscanner.scanResult.faq.animation.ExpandCollapseAnimations;
import com.veltania.qr.code.scanner.reader.R;

public class FaqAdapter extends BaseRecyclerAdapter<FaqItem> {

    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public class FaqViewHolder extends BaseViewHolder
            implements ExpandCollapseAnimations.Expandable {

        public ViewGroup parent;
        TextView questionView;
        TextView answerView;
        ImageView arrowView;
        ImageView typeIcon;

        public FaqViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            this.parent = parent;
            questionView = itemView.findViewById(R.id.tv_faq_question);
            answerView = itemView.findViewById(R.id.tv_faq_answer);
            arrowView = itemView.findViewById(R.id.iv_faq_forward);
            typeIcon = itemView.findViewById(R.id.iv_question_type);
        }

        @Override
        public View getExpandableView() {
            return answerView;
        }
    }

    public FaqAdapter(Activity activity) {
        super(activity);
    }

    public ExpandCollapseAnimations.ExpandableHelper<FaqViewHolder> expandController =
            new ExpandCollapseAnimations.ExpandableHelper<>();

    // Turns the arrow to show whether the answer is open or closed
    public ExpandCollapseAnimations.ExpansionListener rotationListener =
            new ExpandCollapseAnimations.ExpansionListener() {
        @Override
        public void onExpansionChanged(RecyclerView.ViewHolder holder, boolean isOpen) {
            // Ignores holders of other types so that the cast below cannot fail.
            if (!(holder instanceof FaqViewHolder)) {
                return;
            }
            // Open rows get 0 degrees and closed rows 270, so the arrow moves a quarter turn on
            // each toggle.
            if (isOpen) {
                ((FaqViewHolder) holder).arrowView.setRotation(0);
            } else {
                ((FaqViewHolder) holder).arrowView.setRotation(270);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.faq_list_item, parent, false);
        if (view == null) {
            return null;
        }
        // The parent RecyclerView is kept as the view's tag as well as on the holder.
        view.setTag(parent);
        FaqViewHolder holder = new FaqViewHolder(view, parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null || !(viewHolder instanceof FaqViewHolder)) {
            return;
        }
        // Also returns for a null item, since instanceof is false for null.
        if (!(getItem(position) instanceof FaqItem)) {
            return;
        }

        final FaqViewHolder holder = (FaqViewHolder) viewHolder;
        holder.questionView.setText(data.get(position).getQuestion());
        holder.answerView.setText(data.get(position).getAnswer());
        holder.typeIcon.setBackgroundResource(data.get(position).getIconRes());

        // Called on each bind with the current position, since a recycled holder may now show a
        // different row.
        expandController.bindExpansion(holder, position);
        
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while toggling is printed instead of being thrown out of the click
                // handler.
                try {
                    expandController.toggle(holder, rotationListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
