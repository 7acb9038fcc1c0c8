/*
 * Shows the FAQ list: onCreate sets up the RecyclerView and its FaqAdapter, then loads the entries
 * on ThreadUtils' IO pool and hands them to the adapter on the UI thread. After that update, a
 * task posted to the RecyclerView expands the entry chosen by the OPEN_ANSWER_EXTRA intent extra,
 * if there is one. faqList is written by the background task and read in the UI callback that the
 * task schedules.
 */
package com.veltania.code.qrscanner.scanResult.faq;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltania.code.qrscanner.ui.ToolbarCommonActivity;
import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends ToolbarCommonActivity {

    /**
     * Intent extra key whose value selects which answer is opened when the screen appears.
     */
    public static String OPEN_ANSWER_EXTRA = "open_answer";
    private View loadingView = null;
    private RecyclerView recyclerView = null;
    private FaqAdapter adapter = null;

    private List<FaqItem> faqList = new ArrayList<>();

    private void openAnswerItem() {
        // Returns early when no rows have been laid out yet, since the lookup below reads child
        // views directly.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        int position = -1;
        String type = getIntent().getStringExtra(OPEN_ANSWER_EXTRA);
        if (type == null) {
            return;
        }
        // Matches when the extra is a substring of these fixed words, so "Prod" also selects row
        // 3; only the last case needs an exact match.
        if ("Food".contains(type) || "Product".contains(type)) {
            position = 3;
        } else if ("Website".contains(type)) {
            position = 1;
        } else if ("WiFi".contains(type)) {
            position = 2;
        } else if (type.equals("faq_history_price")) {
            position = 0;
        }

        // The position counts laid-out child views, not adapter positions, and the toggle goes
        // through the same helper and listener a tap uses, so the arrow turns too.
        if (position != -1) {
            adapter.expandController.toggle(
                    (FaqAdapter.FaqViewHolder) recyclerView.getChildViewHolder(
                            recyclerView.getChildAt(position)),
                    adapter.rotationListener
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initViews();
        // Runs after initViews because the load callback uses the adapter and both views.
        loadFaqs();
    }

    private void initViews() {
        setTitle("FAQ");
        loadingView = findViewById(R.id.wl_loading);
        recyclerView = findViewById(R.id.recyler_fqa_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new FaqAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    private void loadFaqs() {
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                faqList = FaqLoader.loadFaqs(FAQActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the UI work if the activity is closing before the load finishes.
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(faqList);
                        adapter.notifyDataSetChanged();
                        // Posted so that it runs after the RecyclerView has laid out the new rows
                        // and their child views exist.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                openAnswerItem();
                            }
                        });
                    }
                });
            }
        });
    }
}
