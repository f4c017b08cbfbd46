/*
 * Builds the log form as a two-column RecyclerView grid for the log whose id arrives in the
 * arguments. A LogMilestonePresenter loads the log and supplies the field view models to a
 * FieldsAdapter. The adapter also receives the presenter and this fragment as the card-list
 * listener, so adding, removing and checking child cards come back here. Arguments must be set
 * through newInstance before the view is created. On pause, the adapter's change flag decides
 * whether the history is told to reload.
 */
package arl.terminal.marinelogger.ui.view.milestoneLog;

import android.app.Fragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.adapters.FieldsAdapter;
import arl.terminal.marinelogger.common.interfaces.IActivityBase;
import arl.terminal.marinelogger.ui.presenters.milestoneLog.LogMilestonePresenter;

import com.arl.shipping.ui.controls.adapters.ArlCardListListener;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

/**
 * The log form: the log's fields, two to a row unless a field takes the whole row. Read-only
 * unless it was opened with allowEdit.
 */
public class LogMilestoneFragment extends Fragment implements ArlCardListListener {
    /**
     * These are the argument keys: newInstance writes them and onCreateView reads them, so the two
     * must stay in step.
     */
    private static final String MILESTONE_LOG_ID = "milestoneLogId";
    private static final String ALLOW_EDIT = "allowEdit";

    private LogMilestonePresenter presenter;
    private FieldsAdapter adapter;

    /**
     * Use this factory, because onCreateView reads both arguments and a fragment built plainly has
     * no arguments bundle, which makes getArguments return null and throw.
     */
    public static LogMilestoneFragment newInstance(String milestoneLogId, boolean allowEdit) {
        Bundle arguments = new Bundle();
        arguments.putString(MILESTONE_LOG_ID, milestoneLogId);
        arguments.putBoolean(ALLOW_EDIT, allowEdit);
        LogMilestoneFragment fragment = new LogMilestoneFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and adapter are rebuilt with each view, so returning from the back stack
        // reloads the log instead of keeping old models.
        presenter = new LogMilestonePresenter(getArguments().getString(MILESTONE_LOG_ID), getResources());
        adapter = new FieldsAdapter(presenter.getFieldViewModels(), getFragmentManager(),
                DateFormat.is24HourFormat(getActivity()), presenter, this, getResources(), getActivity());
        RecyclerView fields = new RecyclerView(getActivity());
        // Each row has two spans: a full-place field takes both and any other field takes one. For
        // example, two half fields at positions 0 and 1 share the first row, and a full-place
        // field at position 2 fills the second row alone.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read when the lookup runs, which is only after the adapter
                // has been set on the list.
                return adapter.getFieldViewModel(position).getFullPlace() ? 2 : 1;
            }
        });
        fields.setLayoutManager(layoutManager);
        fields.setAdapter(adapter);
        // In a read-only form this listener intercepts every touch, so no card receives any touch
        // event; with allowEdit true, no interceptor is added.
        if (!getArguments().getBoolean(ALLOW_EDIT)) {
            fields.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                    return true;
                }
            });
        }
        // The slide-in is posted rather than called now, so it runs on the main loop after this
        // view has been returned and attached.
        fields.post(adapter::startAnimationSlideIn);
        return fields;
    }

    /**
     * Leaving the form: a change asks the history to reload and the sync item to show it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The slide-out runs on every pause, whether or not anything changed.
        adapter.startAnimationSlideOut();
        // Only edits made through the adapter set this flag. The activity must implement
        // IActivityBase, or the cast below throws ClassCastException.
        if (adapter.isDataChanged()) {
            MarineLoggerApplication.getInstance().setIsNeedHistoryRefresh(true);
            ((IActivityBase) getActivity()).invalidateSyncButtonState();
        }
    }

    @Override
    public void onAddItem(int position) {
        // The presenter creates the child log first, and the adapter then shows the returned model
        // at the tapped position.
        adapter.addItemInCardList(position, presenter.createChildMilestoneLog());
    }

    @Override
    public void onRemoveItem(int position, String key) {
        // The child log is deleted from the port call before its card leaves the list; the same
        // key identifies both.
        presenter.deleteChildMilestoneLog(key);
        adapter.removeItemInCardList(position, key);
    }

    @Override
    public void onCheckItem(int position, ArlCheckCardModel model) {
        // Only the adapter is told, and the stored check-field value changes through it as well,
        // as LogFormTest checks.
        adapter.updateCheckBoxItemInCardList(position, model);
    }
}
