package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A fragment whose layout is a data binding with the view model as its variable. The view model is
 * taken in onCreate, so whatever getViewModel() needs (the injected factory) must be set by then.
 */
abstract class BaseFragment<B : ViewDataBinding, V : ViewModel> : Fragment() {

    private var mViewDataBinding: B? = null
    private var mViewModel: V? = null

    /** The fragment's context (the host activity). */
    val mContext: Context
        get() = requireContext()

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    abstract fun getViewModel(): V

    abstract fun initData()

    fun getContaxt(): Context = requireContext()

    fun getViewDataBinding(): B = mViewDataBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mViewDataBinding = binding
        binding.setVariable(getBindingVariable(), mViewModel)
        binding.executePendingBindings()
        return binding.root
    }
}
