/*
 * An Android screen that shows a searchable list for picking one identity type, occupation or
 * district and hands the chosen text back to the screen that started it. onCreate attaches the
 * adapter and search box, reads the picker type from the intent to choose which GenericViewModel
 * request to start, and then observes that request's LiveData. Each Success handler rebuilds
 * pickerDataList from the payload and sets dataType, which travels through the adapter into the
 * click listener to choose the result key. All three observers share a single progress dialog
 * field and the same error and token-expiry handling.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivitySamsaraRemitPickerViewBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.pickerView.PickerPojo
import com.nornerix.microbanking.pickerView.adapter.PickerAdapter1
import com.nornerix.microbanking.pickerView.interfaces.ClickListener1
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.send_money.model.DistrictListDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class SamsaraRemitPickerView : BaseActivity() {
    lateinit var binding: ActivitySamsaraRemitPickerViewBinding
    /**
     * The full, unfiltered list. Each Success builds a new list, and clearing the search box hands
     * this list back to the adapter.
     */
    private var pickerDataList: ArrayList<PickerPojo> = ArrayList()
    private lateinit var pickerAdapter: PickerAdapter1

    private lateinit var genericVMFactory: GenericVMFactory
    private lateinit var genericViewModel: GenericViewModel

    /**
     * The raw payload lists are kept so the click handler can match the tapped title back to the
     * source value.
     */
    var identityTypeDataList: List<String>? = null
    var occupationTypeDataList: List<String>? = null
    var districtList: List<DistrictListDetails>? = null


    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Starts as "Empty" until a Success handler sets it to the matching Constant. The adapter
     * receives it and passes it back on each click.
     */
    var dataType: String = "Empty"
    var type: String = ""

    init {
        // This runs during construction, before onCreate, so the adapter already exists when
        // configureListItemView attaches it. It starts with the empty list and the "Empty" type.
        this.pickerAdapter = PickerAdapter1(pickerDataList, dataType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySamsaraRemitPickerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureListItemView()
        configureTextWatcher()
        Utility.setBackgroundColor(binding.rootView)

        val repository = GenericRemitRepository(this)
        genericVMFactory = GenericVMFactory(repository)
        genericViewModel = ViewModelProvider(this, genericVMFactory)[GenericViewModel::class.java]

        try {
            // A missing extra becomes the text "null" through Kotlin's nullable toString. That
            // matches no branch, so no request is sent and the list stays empty.
            type = intent.getStringExtra(Constant.pickerType).toString()

            // String equals compares content exactly, so the extra must match the Constant value
            // letter for letter, including case.
            if (type.equals(Constant.identityType)) {
                getSamsaraRemitIdentity()
            } else if (type.equals(Constant.occupation)) {
                getOccupationItems()
            } else if (type.equals(Constant.district)) {
                getDistrictItems()
            }

        } catch (e: Exception) {
            // Any exception while reading the extra or starting a request is only printed, and the
            // screen carries on without data.
            e.printStackTrace()
        }

        // The observers are registered after the request starts. LiveData hands its latest value
        // to a new observer once the activity is started, so a value set earlier is not lost.
        initObserver()
    }

    private fun getDistrictItems() {
        this.configureToolbarView(getString(R.string.district))
        genericViewModel.getRemitDistrict()
    }

    private fun getOccupationItems() {
        this.configureToolbarView(getString(R.string.occupation))
        genericViewModel.getRemitOccDetails()
    }

    private fun getSamsaraRemitIdentity() {
        this.configureToolbarView(getString(R.string.select_identity_type))
        genericViewModel.getRemitIdDetails()
    }


    /**
     * The back button finishes without calling setResult, so the caller receives RESULT_CANCELED
     * and no extras.
     */
    private fun configureToolbarView(service: String) {
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = service

        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    private fun configureTextWatcher() {
        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text is passed to the adapter's filter. An empty or cleared box
                // reloads the full list, so typing "ab" narrows the rows and deleting back to ""
                // restores them all.
                if (s != null && s.isNotEmpty()) {
                    pickerAdapter.filter.filter(s.toString())
                } else {
                    pickerAdapter.updateData(pickerDataList, dataType)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initObserver() {
        genericViewModel.remitIdResponse.observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates the dialog through Utility. Later Loading events
                    // show the same fragment again with an empty tag.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A null payload is allowed here.
                    val data = response.data
                    if (data != null) {
                        identityTypeDataList = data.details
                        if (identityTypeDataList != null) {
                            // A new list is built instead of clearing the old one. Each identity
                            // string becomes a PickerPojo with that string as its title and null
                            // for the other two fields.
                            pickerDataList = ArrayList()
                            identityTypeDataList?.forEach {
                                pickerDataList.add(PickerPojo(it, null, null))
                            }
                            // dataType is set before updateData so the adapter holds the matching
                            // type and reports it on clicks.
                            dataType = Constant.identityType
                            pickerAdapter.updateData(pickerDataList, dataType)
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // If the error has no message, toString shows the text "null" in the dialog.
                    Utility.showErrorDialog(this, getString(R.string.error), response.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // On token expiry the re-login view runs this callback, which opens the lock
                    // screen under this class's simple name and returns null.
                    Utility.showReLoginView(this) {
                        showLockScreen(javaClass.simpleName)
                        null
                    }
                }
            }
        }

        // Occupation responses follow the same flow as identity types but store their payload in
        // occupationTypeDataList.
        genericViewModel.remitOccResponse.observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val data = response.data
                    if (data != null) {
                        occupationTypeDataList = data.details
                        if (occupationTypeDataList != null) {
                            pickerDataList = ArrayList()
                            occupationTypeDataList?.forEach {
                                pickerDataList.add(PickerPojo(it, null, null))
                            }
                            dataType = Constant.occupation
                            pickerAdapter.updateData(pickerDataList, dataType)
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), response.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(javaClass.simpleName)
                        null
                    }
                }
            }
        }

        // District responses carry objects, not strings. Each row's title is the districtName, and
        // a click returns only that name.
        genericViewModel.remitDistrictResponse.observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val data = response.data
                    if (data != null) {
                        districtList = data.details
                        if (districtList != null) {
                            pickerDataList = ArrayList()
                            districtList?.forEach {
                                pickerDataList.add(PickerPojo(it.districtName, null, null))
                            }
                            dataType = Constant.district
                            pickerAdapter.updateData(pickerDataList, dataType)
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), response.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(javaClass.simpleName)
                        null
                    }
                }
            }
        }
    }

    private fun configureListItemView() {
        binding.identityTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.identityTypeRecyclerView.adapter = pickerAdapter
        pickerAdapter.setOnItemClickListener(object : ClickListener1 {
            // The dataType reported by the adapter chooses which source list to scan. Titles are
            // compared ignoring case. Every match writes the same key, so the last match wins. If
            // nothing matches, the bundle stays empty but RESULT_OK is still returned.
            override fun onItemClickListener(position: Int, pickerPojo: PickerPojo, dataType: String) {
                val bundle = Bundle()

                if (dataType.equals(Constant.identityType)) {
                    identityTypeDataList?.forEach { identityType ->
                        if (identityType.equals(pickerPojo.title, ignoreCase = true)) {
                            // Parcels.wrap turns the string into a Parcelable, so the caller must
                            // read it with Parcels.unwrap under Constant.identityType.
                            bundle.putParcelable(Constant.identityType, Parcels.wrap(identityType))
                        }
                    }
                } else if (dataType.equals(Constant.occupation)) {
                    occupationTypeDataList?.forEach { occType ->
                        if (occType.equals(pickerPojo.title, ignoreCase = true)) {
                            // Occupation results go under Constant.occupation, which tells the
                            // caller which kind of value was picked.
                            bundle.putParcelable(Constant.occupation, Parcels.wrap(occType))
                        }
                    }
                } else if (dataType.equals(Constant.district)) {
                    districtList?.forEach {
                        if (it.districtName.equals(pickerPojo.title, ignoreCase = true)) {
                            // The district name alone is wrapped, not the DistrictListDetails
                            // object.
                            bundle.putParcelable(Constant.district, Parcels.wrap(it.districtName))
                        }
                    }
                }


                // A bare Intent carries only the extras back through setResult, and finish returns
                // control to the caller.
                val data = Intent()
                data.putExtras(bundle)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
    }

    private fun hideProgressDialog() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity's state is saved. If Loading never arrived, the field is null and this does
            // nothing.
            progressDialog!!.dismissAllowingStateLoss()
        }
    }

}
