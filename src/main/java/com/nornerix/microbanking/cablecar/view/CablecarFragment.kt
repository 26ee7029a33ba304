/*
 * Lets the user pick a one-way or two-way cable-car trip and a number of travellers, then opens
 * CableCarDetailActivity to book. The ServiceDetail comes in through the arguments, and its
 * uniqueIdentifier is used to ask CablecarViewModel for ticket items. The observer keeps the
 * searchId and the ticket list whose key matches wayOfType. A tab click asks for the items again
 * and clears the traveller count. The book button only validates until the bottom sheet has been
 * opened; after that, it also launches the detail screen with the tickets whose count is positive.
 */
package com.nornerix.microbanking.cablecar.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.cablecar.mvvm.CableCarFactory
import com.nornerix.microbanking.cablecar.mvvm.CablecarRepository
import com.nornerix.microbanking.cablecar.mvvm.CablecarViewModel
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.databinding.FragmentCablecarBinding
import com.nornerix.microbanking.main.MainActivity
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import org.parceler.Parcels

class CablecarFragment : Fragment(), View.OnClickListener {
    private var serviceDetail: ServiceDetail? = null
    private lateinit var binding: FragmentCablecarBinding
    private var TAG = "CablecarFragment"


    /**
     * Ticket list for the current trip type; empty until the first successful response, then
     * replaced by each matching one.
     */
    private var wayOfList: MutableList<ListOfTicket> = mutableListOf()
    private lateinit var cablecarViewModel: CablecarViewModel
    private lateinit var carFactory: CableCarFactory
    /**
     * Taken from twoWayTab before either tab is recoloured, so it can restore whichever tab is not
     * selected.
     */
    private lateinit var defaultTabTextColors: ColorStateList
    /**
     * Created on the first Loading state and reused for later ones.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * tripType is the label sent to the detail screen; wayOfType is compared with the normalised
     * response keys.
     */
    private var tripType = ""
    private var searchId = ""
    private var wayOfType = ""

    companion object {
        @JvmStatic
        fun newInstance(serviceDetails: ServiceDetail) =
            CablecarFragment().apply {
                arguments = Bundle().apply {
                    // Parceler wraps the ServiceDetail under SERVICE_DETAIL, and onCreate unwraps
                    // it from the same key.
                    this.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetails))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments, serviceDetail stays null, so no title is set and no items are
            // requested.
            serviceDetail = Parcels.unwrap(it.getParcelable(SERVICE_DETAIL))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCablecarBinding.inflate(layoutInflater, container, false)
        serviceDetail?.let { binding.cablcarTV.text = it.service }

        // The screen starts on one-way, with the trip type the one-way tab gives.
        wayOfType = "ONE_WAY"
        tripType = "One Way"
        clickListeners()

        // Read after the tab listeners are set but before any tab colour change, so it holds the
        // colour the layout gives.
        defaultTabTextColors = binding.twoWayTab.textColors

        binding.oneWayTb.setOnClickListener(this)
        binding.twoWayTab.setOnClickListener(this)
        val repository = CablecarRepository(requireActivity())
        carFactory = CableCarFactory(repository)
        cablecarViewModel =
            ViewModelProvider(this, carFactory).get(CablecarViewModel::class.java)
        serviceDetail?.let {
            cablecarViewModel.getCableCarItems(
                it.uniqueIdentifier
            )
        }
        binding.noOfPassengerTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Hides the error once the traveller text is set, for example after Apply writes a
            // non-zero total.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length > 0) {
                    binding.errorTV.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        initObserver()
        return binding.root
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume when
        // it is created again.
        cablecarViewModel.cableCarResponse.observe(viewLifecycleOwner, { wrapper ->
            when (wrapper) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state builds the dialog through Utility; later ones show
                    // the same instance again.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(context as AppCompatActivity)
                    } else {
                        progressDialog!!.show(childFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val response = wrapper.data
                    response?.let {
                        it.details?.let { details ->
                            searchId = details.searchId!!
                            details.responseData?.forEach { data ->
                                data.key?.let {
                                    // Keys are upper-cased with spaces turned into underscores, so
                                    // "Two Way" becomes "TWO_WAY" and matches. If no key matches,
                                    // wayOfList keeps its earlier contents.
                                    if (it.uppercase().replace(" ", "_") == wayOfType) {
                                        // A matching entry with null values gives an empty list.
                                        wayOfList = data.values ?: ArrayList()

                                    }
                                }
                            }
                        }
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // Once the error dialog is dismissed, MainActivity is started.
                    Utility.showInfoDialog(
                        context,
                        "Error",
                        wrapper.message
                    ).setOnDismissListener {
                        try {
                            startActivity(Intent(requireActivity(), MainActivity::class.java))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The re-login callback shows the host activity's lock screen, and the host
                    // must be a BaseActivity.
                    Utility.showReLoginView(requireActivity()) {
                        (activity as BaseActivity).showLockScreen(javaClass.simpleName)
                        null
                    }
                }
            }
        })
    }

    private fun hideProgressDialog() {
        // Allows state loss, so this also works after state is saved. If no dialog was ever
        // created, it does nothing.
        progressDialog?.dismissAllowingStateLoss()
    }

    private fun clickListeners() {
        binding.travelersView.setOnClickListener {
            showBottomSheetView(wayOfList)
        }
        // This first listener only shows the validation error; showBottomSheetView replaces it
        // with one that also navigates.
        binding.bookTicketBtn.setOnClickListener {
            validate()
        }
    }


    /**
     * The apply step sums the count fields of dataList, and the booking step filters them.
     */
    private fun showBottomSheetView(dataList: List<ListOfTicket>) {
        val dialog = BottomSheetDialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.cablecar_bottomsheet_dialog_view, null)

        val closeBtn = view.findViewById<ImageView>(R.id.bottomSheetClosBtn)
        val recyclerView = view.findViewById<RecyclerView>(R.id.passengerDetailsRV)
        val applyBtn = view.findViewById<LinearLayout>(R.id.applyBtn)
        val resetBtn = view.findViewById<TextView>(R.id.resetBtn)

        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Sets the file-level ticketAdapter, which the reset button then uses.
        ticketAdapter = TicketAdapter(dataList)
        recyclerView.adapter = ticketAdapter

        // Overrides the listener that clickListeners set, keeping a reference to this dataList.
        binding.bookTicketBtn.setOnClickListener {
            // Only tickets with a positive count are sent. For example, counts of 0, 2 and 1 send
            // two tickets.
            val list = dataList.filter { it.count > 0 }

            if (validate()) {
                val intent = Intent(requireActivity(), CableCarDetailActivity::class.java)
                intent.putParcelableArrayListExtra(
                    SERVICE,
                    ArrayList(list)
                )
                intent.putExtra("tripType", tripType)
                intent.putExtra("serviceName", serviceDetail)
                // serviceDetail is passed both as a whole and by its service name.
                intent.putExtra("serviceType", serviceDetail!!.service)
                intent.putExtra("searchId", searchId)
                startActivity(intent)
            }
        }

        applyBtn.setOnClickListener {
            dialog.dismiss()
            // The total is the sum of all counts. For example, counts of 2 and 1 give "3 "
            // followed by the travellers string; a total of 0 leaves the text empty, so booking
            // is refused.
            var totalPass = 0
            dataList.forEach {
                totalPass += it.count
            }
            binding.noOfPassengerTV.text = if (totalPass > 0) "${totalPass} ${getString(R.string.travellers)}" else ""

        }
        resetBtn.setOnClickListener {
            ticketAdapter.resetValue()
        }
        closeBtn.setOnClickListener {
            dialog.dismiss()
        }
        // Not cancelable, so the sheet closes only through the close or apply button.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    private fun validate(): Boolean {
        // An empty traveller text means no positive total has been applied, so booking is refused
        // and the error is shown.
        if (binding.noOfPassengerTV.text.toString().isEmpty()) {
            binding.errorTV.visibility = View.VISIBLE
            binding.errorTV.text = getString(R.string.select_no_of_travellers_at_least_one)
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.oneWayTb -> {
                binding.errorTV.visibility = View.GONE
                // Moves the selection indicator back to x = 0 over 100 ms.
                binding.select.animate().x(0F).setDuration(100)
                binding.oneWayTb.setTextColor(Color.WHITE)
                binding.twoWayTab.setTextColor(defaultTabTextColors)
                serviceDetail?.let {
                    // Items are requested again so that the observer picks the list whose key
                    // matches the new wayOfType.
                    cablecarViewModel.getCableCarItems(it.uniqueIdentifier)
                }
                wayOfType = "ONE_WAY"
                tripType = "One Way"
                // The count is cleared because it belonged to the other trip type's list.
                if (binding.noOfPassengerTV.text.toString().isNotEmpty()) {
                    binding.noOfPassengerTV.text = ""
                }
            }


            R.id.twoWayTab -> {
                serviceDetail?.let {
                    cablecarViewModel.getCableCarItems(it.uniqueIdentifier)
                }
                wayOfType = "TWO_WAY"
                tripType = "Two Way"
                binding.noOfPassengerTV.text=""
                binding.errorTV.visibility = View.GONE
                binding.oneWayTb.setTextColor(defaultTabTextColors)
                binding.twoWayTab.setTextColor(Color.WHITE)
                // The indicator slides by the two-way tab's width, measured at click time.
                val x: Float = binding.twoWayTab.width.toFloat()
                binding.select.animate().x(x).setDuration(100)
            }
        }

    }
}

private const val SERVICE_DETAIL = "SERVICE_DETAIL"
private const val SERVICE = "SERVICE_CABLECAR"
/**
 * Set only in showBottomSheetView; it is read by the reset button created in that same call.
 */
internal lateinit var ticketAdapter: TicketAdapter
