/*
 * A bottom sheet that lists HistoryLog entries in a vertical RecyclerView backed by one adapter.
 * setHistoryLogs passes the list on only while the binding and its RecyclerView exist, so a call
 * made before onCreateView does nothing and the list is not kept.
 */
package com.privivia.base.bottomSheetFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.adapters.StepHistoryAdapter
import com.privivia.base.databinding.BottomSheetStepHistoryBinding
import com.privivia.base.models.HistoryLog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetStepHistory : BottomSheetDialogFragment() {
    var binding: BottomSheetStepHistoryBinding? = null

    companion object {
        fun newInstance() = BottomSheetStepHistory()
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is attached in
     * onViewCreated.
     */
    private var stepAdapter: StepHistoryAdapter = StepHistoryAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetStepHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvStepHistory?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = stepAdapter
            }
        }
    }

    fun setHistoryLogs(historyLogs: ArrayList<HistoryLog>, context: Context) {
        binding?.apply {
            // Data is forwarded only when rvStepHistory is non-null; otherwise the call has no
            // effect.
            rvStepHistory?.let { stepAdapter.setData(historyLogs) }
        }
    }
}
