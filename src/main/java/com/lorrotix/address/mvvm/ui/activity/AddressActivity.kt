/*
 * Collects a shipping recipient's name, phone, region and street-level detail, with route
 * arguments supplying titles, prefilled text and default region ids. initData registers the icon
 * callback, event observers and paste tracking, then initTitles seeds the view model and setupData
 * may replace those values with a fetched return address. The province, city, county and street
 * values in the view model come from one of three places: the fetched address codes, the routed
 * defaults, or the bottom-sheet selector. Each select event from the view model submits the
 * address, and a successful result closes the screen.
 */
package com.lorrotix.address.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.Observable
import android.os.Bundle
import android.text.TextUtils

import chihane.jdaddressselector.AddressSelector
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.view.edittext.MenuActionEditText
import com.qualador.commonlib.widget.framelayout.LimitLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.AddressBindingBase
import com.alipay.deviceid.module.binding.AddressDataSource
import com.alipay.deviceid.module.binding.AddressViewModel
import com.alipay.deviceid.module.x.ViewHelper
import com.orhanobut.dialogplus.DialogPlus
import com.lorrotix.address.R
import com.lorrotix.address.model.ReturnAddress
import com.lorrotix.address.model.ReturnAddressInfo
import com.lorrotix.address.model.SubmitInfo
import com.lorrotix.address.mvvm.viewModel.AddressActivityViewModel

import kotlin.jvm.JvmField


@Route(path = "/Address/aAddressActivity")
class AddressActivity : MvvmBaseActivity<AddressBindingBase>() {

    // the form's views, from the binding (in place of the Kotlin synthetic properties)
    private val et_name get() = binding.addressInput
    private val et_phone get() = binding.phoneInput
    private val et_address get() = binding.nameInput
    private val tv_name_title get() = binding.nameTitle
    private val tv_phone_title get() = binding.phoneTitle
    private val tv_address_top_title get() = binding.addressTopTitle

    // 省市区的code
    @Autowired
    @JvmField
    var provinceId = 0
    @Autowired
    @JvmField
    var cityId = 0
    @Autowired
    @JvmField
    var countyId = 0
    @Autowired
    @JvmField
    var streetId = 0
    @Autowired
    @JvmField
    var pageTitle: String? = ""//页面标题
    @Autowired
    @JvmField
    var nameTitle: String? = ""
    @Autowired
    @JvmField
    var nameContent: String? = ""
    @Autowired
    @JvmField
    var phoneTitle: String? = ""
    @Autowired
    @JvmField
    var phoneContent: String? = ""
    @Autowired
    @JvmField
    var addressTitle: String? = ""
    @Autowired
    @JvmField
    var addressContent: String? = ""
    @Autowired
    @JvmField
    var detailContent: String? = ""
    @Autowired
    @JvmField
    var provinceTitle: String? = ""
    @Autowired
    @JvmField
    var cityTitle: String? = ""
    @Autowired
    @JvmField
    var countyTitle: String? = ""
    @Autowired
    @JvmField
    var streetTitle: String? = ""
    /**
     * This value is given to the view model, the selector's data source and setupData, where "1"
     * turns on the check of the fetched address against provinceTitle and cityTitle.
     */
    @Autowired
    @JvmField
    var type: String? = "0"
    /**
     * The route key is "biz_type", not the field name.
     */
    @Autowired(name = "biz_type")
    @JvmField
    var bizType: String? = "1"

    /**
     * When this is false, setupData skips the fetch and selects the routed ids and titles
     * directly.
     */
    @Autowired
    @JvmField
    var useResponse: Boolean = true

    /**
     * A custom factory is needed because the view model takes type and bizType as constructor
     * arguments. Those arguments are read on first access, and the provider then returns the same
     * stored instance for this activity.
     */
    val viewModel: AddressActivityViewModel by lazy {
        ViewModelProviders.of(
                this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast holds because the provider is asked only for
                // AddressActivityViewModel::class.java.
                return AddressActivityViewModel(AddressViewModel(), type, bizType) as T
            }

        })[AddressActivityViewModel::class.java]
    }

    override val layoutResId: Int get() {
        return R.layout.adr_activity_address
    }

    /**
     * The layout gets the view model so its binding expressions read and write the observable
     * fields.
     */
    override fun bindViews(binding: AddressBindingBase) {
        binding.setViewModel(viewModel)
    }

    /**
     * The callbacks are registered before initTitles sets the fields, so prefilled content already
     * updates the icons.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.also {
            it.name.addOnPropertyChangedCallback(observable)
            it.phone.addOnPropertyChangedCallback(observable)
            it.deliveryAddress.addOnPropertyChangedCallback(observable)
            it.detailAddress.addOnPropertyChangedCallback(observable)


            // The event payload is ignored, and every emission opens the selector.
            it.dialogEvent.observe(this, Observer {
                showAddressSelector()
            })
            // Each viewEvent carries a View, and its tag decides which field is cleared.
            it.viewEvent.observe(this, ClearFieldObserver(it))

            // for paste click
            et_name.setMenuItemClickListener(MenuActionEditText.MenuItemClickListener { itemId: Int ->
                when (itemId) {
                    // Only the paste item is tracked, and any other menu item does nothing here.
                    android.R.id.paste -> {
                        EventTracker.instance.trackCategoryEvent("ShippingAddress",
                                "ReceiverPaste")
                    }
                }
            })

            et_phone.setMenuItemClickListener(MenuActionEditText.MenuItemClickListener { itemId: Int ->
                when (itemId) {
                    android.R.id.paste -> {
                        EventTracker.instance.trackCategoryEvent("ShippingAddress",
                                "PhonePaste")
                    }
                }
            })

            et_address.setMenuItemClickListener(MenuActionEditText.MenuItemClickListener { itemId: Int ->
                when (itemId) {
                    android.R.id.paste -> {
                        EventTracker.instance.trackCategoryEvent("ShippingAddress",
                                "AddressPaste")
                    }
                }
            })
        }

        // setupData runs after initTitles, so any value it sets replaces the routed prefill.
        initTitles()

        setupData()
    }



    private fun setupData() {
        //是否调用返回地址接口
        if (useResponse) {
            // The fetch result goes to the callback as ReturnAddressInfo. If userDeliveryInfo is
            // null, nothing changes and the routed prefill stays.
            handleData(viewModel.fetchReturnAddress()) { returnAddressInfo: ReturnAddressInfo ->
                returnAddressInfo.userDeliveryInfo?.let {
                    viewModel.also { model ->
                        model.name.set(it.contact)
                        model.phone.set(it.phone)
                        model.detailAddress.set(it.detail_address)
                        val address = it.adj_address
                        // adj_address is the region text. When it is empty, only the region values
                        // are taken from the codes, and deliveryAddress keeps its earlier text.
                        if (StringUtils.isNotEmpty(address)) {
                            //type为1时，校验返回的地址是否包含传入的省市
                            if (TextUtils.equals("1", model.type)) {
                                val p = if(StringUtils.isEmpty(provinceTitle)) "" else provinceTitle!!
                                val c = if(StringUtils.isEmpty(cityTitle)) "" else cityTitle!!
                                // The area is built from the routed titles: with titles "A" and
                                // "B" it is "AB", and with "A" and "A" it is just "A", so an
                                // identical province and city are not doubled.
                                val area = if(TextUtils.equals(p,c)) p else p+c
                                if (StringUtils.isNotEmpty(area)) {
                                    // If the fetched region text lacks the routed area, the
                                    // fetched detail is cleared and the routed region is selected
                                    // instead.
                                    if (address!!.contains(area)) {
                                        applyDetailAddress(model, address, it)
                                    } else {
                                        model.detailAddress.set("")
                                        fillDefaultSelection()
                                    }
                                }else{
                                    // An empty area means no titles were routed, so the fetched
                                    // address is accepted as it is.
                                    applyDetailAddress(model, address, it)
                                }
                            } else {
                                applyDetailAddress(model, address, it)
                            }
                        } else {
                            fillAddressFields(model, it)
                        }
                    }
                }
            }
        } else {
            fillDefaultSelection()
        }


        //提交地址
        viewModel.selectEvent.observe(this, Observer {
            // Every selectEvent emission submits the address. On success the view model confirms
            // with the returned info and the screen is left, and a null SubmitInfo does nothing.
            handleData(viewModel.submitAddress()) { submitInfo: SubmitInfo? ->
                submitInfo?.run {
                    if (isSuccess) {
                        viewModel.confirmAddress(this)
                        onBackPressed()
                    }
                    ToastUtils.showErrorToast(msg)
                }

            }

        })


    }

    /**
     * Sets the region text and swaps its colour to the default text colour, then selects the four
     * levels from the fetched codes.
     */
    private fun applyDetailAddress(model: AddressActivityViewModel, address: String?, it: ReturnAddress) {
        model.deliveryAddress.set(address)
        model.textColor.set(R.color.text_default_3)
        fillAddressFields(model, it)
    }

    /**
     * Builds the selection from routed ids and titles, with each child carrying its parent's id,
     * e.g. City(cityId, cityTitle, provinceId).
     */
    private fun fillDefaultSelection(){
        viewModel.also {
            it.province.setValue(Province(provinceId, provinceTitle))
            it.city.setValue(City(cityId, cityTitle, provinceId))
            it.county.setValue(County(countyId, countyTitle, cityId))
            it.street.setValue(Street(streetId, streetTitle, countyId))
        }
    }


    /**
     * The codes arrive as strings and are parsed with parseIntSafe. area_code is both the county
     * id and the street's parent, and the town fields fill the street.
     */
    private fun fillAddressFields(model: AddressActivityViewModel, it: ReturnAddress) {
        model.also { vm ->
            vm.province.setValue(Province(StringUtils.parseIntSafe(it.province_code), it.province))
            vm.city.setValue(City(StringUtils.parseIntSafe(it.city_code), it.city, StringUtils.parseIntSafe(it.province_code)))
            vm.county.setValue(County(StringUtils.parseIntSafe(it.area_code), it.county, StringUtils.parseIntSafe(it.city_code)))
            vm.street.setValue(Street(StringUtils.parseIntSafe(it.town_code), it.town, StringUtils.parseIntSafe(it.area_code)))
        }
    }


    /**
     * Empty routed titles fall back to built-in labels, and empty routed content becomes "". A
     * non-empty routed deliveryAddress is shown in the hint colour.
     */
    private fun initTitles() {
        setTitle(pageTitle)
        //添加标头信息
        tv_name_title.text = if (StringUtils.isEmpty(nameTitle)) "收货人" else nameTitle
        tv_phone_title.text = if (StringUtils.isEmpty(phoneTitle)) "联系电话" else phoneTitle
        tv_address_top_title.text = if (StringUtils.isEmpty(addressTitle)) "收货城市" else addressTitle
        //初始化数据
        viewModel.also {
            it.name.set(if (StringUtils.isEmpty(nameContent)) "" else nameContent)
            it.phone.set(if (StringUtils.isEmpty(phoneContent)) "" else phoneContent)
            it.deliveryAddress.set(if (StringUtils.isEmpty(addressContent)) "" else addressContent)
            it.detailAddress.set(if (StringUtils.isEmpty(detailContent)) "" else detailContent)
            if (StringUtils.isNotEmpty(it.deliveryAddress.get() as String?)) {
                it.textColor.set(R.color.text_hint)
            }
        }

    }


    /**
     * The dialog is created on the first selector request and kept, so later requests reuse it,
     * and only this class can replace it.
     */
    var dialog: DialogPlus? = null
        private set
    /**
     * A new AddressSelector is made on each call, but the dialog and its content view are built
     * only on the first call.
     */
    private fun showAddressSelector() {
        hideKeyboard()
        val addressSelector = AddressSelector(this)
        // When both routed titles are present, the selector starts from the routed province and
        // city, each given parent id 0.
        if (StringUtils.isNotEmpty(provinceTitle) && StringUtils.isNotEmpty(cityTitle)) {
            addressSelector.setAddressProvider(AddressDataSource(type, bizType), false)
            addressSelector.setDefaultProvince(Province(provinceId, provinceTitle, 0), false)
            addressSelector.setDefaultCity(City(cityId, cityTitle, 0), true)

        } else {
            addressSelector.setAddressProvider(AddressDataSource(type, bizType))
        }
        if (null == dialog) {
            // The bottom dialog uses CloseButtonListener. Its root gets a background with rounded
            // top corners, and the LimitLayout gets a minimum height.
            dialog = DialogUtils.showBottomViewDialog(this, addressSelector.view, "请选择收货城市", CloseButtonListener)
            dialog?.findViewById(R.id.fl_root)?.also {
                it.background = resources.getDrawable(R.drawable.bg_white_rectangle_topleft_topright_round_4)
            }
            (dialog?.findViewById(R.id.limitL) as LimitLayout).setMinimumHeight(resources.getDimensionPixelOffset(R.dimen.qb_px_480))
        }
        dialog?.show()
        // Null levels add "". With province "P", city "C", county "K" and street "S" the text is
        // "PCKS", but if the province and city names are equal the province is left out, giving
        // "CKS".
        addressSelector.setOnAddressSelectedListener { province, city, county, street ->
            var detailAddress = (if (city == null) "" else city.name) + (if (county == null) "" else county.name) + if (street == null) "" else street.name
            val provinceName: String? = province?.name?.toString()
            val cityName: String? = city?.name?.toString()
            if (!TextUtils.equals(provinceName, cityName)) {
                detailAddress = provinceName + detailAddress
            }
            viewModel.also {
                it.province.setValue(province)
                it.city.setValue(city)
                it.county.setValue(county)
                it.street.setValue(street)
                it.deliveryAddress.set(detailAddress)
                it.textColor.set(R.color.text_default_3)
            }
            dialog?.dismiss()
        }


    }

    /**
     * The callbacks are removed because the view model can outlive this activity and would
     * otherwise keep referring to it through the shared callback.
     */
    override fun onDestroy() {
        viewModel.also {
            it.name.removeOnPropertyChangedCallback(observable)
            it.phone.removeOnPropertyChangedCallback(observable)
            it.deliveryAddress.removeOnPropertyChangedCallback(observable)
            it.detailAddress.removeOnPropertyChangedCallback(observable)
        }
        super.onDestroy()
    }

    /**
     * One callback is shared by four fields and dispatches on the sender: name, phone and
     * detailAddress each toggle an icon by whether their text is non-empty. deliveryAddress has no
     * branch, so its changes are ignored.
     */
    val observable by lazy {
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                when (sender) {
                    viewModel.name -> binding.iconCenter.visibility = ViewHelper.toVisibility(StringUtils.isNotEmpty(viewModel.name.get() as String?))
                    viewModel.phone -> binding.iconRight.visibility = ViewHelper.toVisibility(StringUtils.isNotEmpty(viewModel.phone.get() as String?))
                    viewModel.detailAddress -> binding.iconLeft.visibility = ViewHelper.toVisibility(StringUtils.isNotEmpty(viewModel.detailAddress.get() as String?))
                }
            }
        }
    }

}
