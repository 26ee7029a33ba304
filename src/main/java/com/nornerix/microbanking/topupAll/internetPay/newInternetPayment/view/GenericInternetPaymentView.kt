/*
 * Collects a username for one internet service and opens GenericInternetPaymentDetailsView with
 * the details fetched for it. newInstance passes the chosen ServiceDetail as a fragment argument,
 * and onCreate reads it back. onCreateView fills the header from it and wires the buttons. It then
 * gets the activity-scoped InternetViewModel and starts observing it. Pressing proceed asks the
 * view model for details, and the observer reacts to each response state: it shows a progress
 * dialog, starts the next activity, shows an error, or asks the user to log in again.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentNewInternetPaymentBinding
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetRepository
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetVMFactory
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetViewModel
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

/**
 * Key that newInstance writes the wrapped ServiceDetail under and onCreate reads it back from.
 */
private const val SERVICE_DETAILS = "service_detail"

class GenericInternetPaymentView : Fragment() {

    private var serviceDetail: ServiceDetail? = null
    private var userName: String? = null
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var binding: FragmentNewInternetPaymentBinding
    private lateinit var internetVMFactory: InternetVMFactory
    private lateinit var internetViewModel: InternetViewModel


    companion object {
        /**
         * Wraps the ServiceDetail with Parceler so it can sit in the fragment's argument Bundle
         * and come back when the fragment is recreated.
         */
        fun newInstance(serviceDetail: ServiceDetail) =
            GenericInternetPaymentView().apply {
                arguments = Bundle().apply {
                    putParcelable(SERVICE_DETAILS, Parcels.wrap(serviceDetail))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, serviceDetail stays null and onCreateView leaves the header unfilled.
        arguments?.let { bundle ->
            serviceDetail =
                Parcels.unwrap(bundle.getParcelable<Parcelable?>(SERVICE_DETAILS))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewInternetPaymentBinding.inflate(layoutInflater,container,false)
        clickListener()
        serviceDetail?.let {serviceDetail->
            binding.username.hint = serviceDetail.labelName
            binding.ivTitle.text = serviceDetail.service

            // Builds the icon address from the base URL, for example an icon "a.png" becomes
            // BASE_URL followed by "mbank/serviceIcon/a.png".
            val url = "${NetworkUtil.BASE_URL}mbank/serviceIcon/${serviceDetail.getIcon()}"
            val imageUri : Uri = Uri.parse(url)
            Glide.with(this).load(imageUri).into(binding.ivImage)
        }

        val repository = InternetRepository(requireContext())
        internetVMFactory = InternetVMFactory(repository)
        // The view model is scoped to the activity, so its LiveData outlives this view and a new
        // view receives the last value again; that is why the Success branch clears it after use.
        internetViewModel = ViewModelProvider(requireActivity(),internetVMFactory)[InternetViewModel::class.java]

        initObserver()

        return binding.root
    }



    private fun initObserver() {
        // Tied to viewLifecycleOwner, so updates stop reaching this observer once the view is
        // destroyed.
        internetViewModel.internetDetailsResponse.observe(viewLifecycleOwner){
            when(it){
                is ResponseWrapper.Loading->{
                    // The first Loading creates the dialog through Utility, and later ones show
                    // that same instance again.
                    if(progressDialog == null){
                        progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    }
                    else progressDialog?.show(childFragmentManager,"")
                }
                is ResponseWrapper.Success->{
                    hideProgressDialog()
                    // A Success with null data is the cleared state set below, so it only closes
                    // the dialog.
                    if(it.data != null){
                        val detailsResponse = it.data
                        val nextIntent = Intent(requireActivity(),
                            GenericInternetPaymentDetailsView::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("genericInternet",detailsResponse)
                        // Besides the details, the next screen gets the ServiceDetail and the
                        // username entered when proceed was pressed.
                        nextIntent.putExtra("serviceName",serviceDetail)
                        nextIntent.putExtra("userName",userName)
                        nextIntent.putExtras(bundle)
                        startActivity(nextIntent)
                        // Replaced by an empty Success once used, so a recreated view does not
                        // open it again.
                        internetViewModel.internetDetailsResponse.value = ResponseWrapper.Success(null)
                    }
                }
                is ResponseWrapper.Error->{
                    hideProgressDialog()
                    Utility.showErrorDialog(requireContext(),
                        getString(R.string.error),
                        it.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // When the token has expired, the re-login callback casts the host to
                    // BaseActivity and shows its lock screen, passing this fragment's class name.
                    Utility.showReLoginView(requireActivity()){
                        (requireActivity() as BaseActivity).showLockScreen(javaClass.simpleName)
                        null
                    }
                }
            }
        }

    }


    private fun clickListener() {
        binding.apply {
            btnCancel.setOnClickListener {
                requireActivity().finish()
            }
            btnproceed.setOnClickListener {
                if (validate()) {
                    // The entered name is stored for the Success branch, and the request goes out
                    // with the service's identifier; its result comes back only through the
                    // observer.
                    userName = username.text.toString()

                    internetViewModel.getInternetDetails(
                        username.text.toString(),
                        serviceDetail!!.uniqueIdentifier
                    )
                }
            }
        }
    }

    /**
     * The only check is that the username is not empty; if it is, the message is set on the input
     * layout and the request is not sent.
     */
    fun validate(): Boolean {

        if (binding.username.text.toString().isEmpty()) {
            binding.tilUserName.error = getString(R.string.username_must_not_be_empty)
            return false
        }

        return true
    }

    private fun hideProgressDialog() {
        // Does nothing if no dialog was ever created; otherwise it closes the dialog even after
        // the state has been saved.
        progressDialog?.dismissAllowingStateLoss()
    }
}
