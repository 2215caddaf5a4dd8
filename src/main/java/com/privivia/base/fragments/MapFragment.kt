/*
 * Shows schools on a Google map as markers with custom thumbnail icons, and opens a card, a
 * bottom-sheet list or a detail screen from them. The school list comes from BaseActivity, either
 * straight away or later through schoolListAvailable, and the map arrives asynchronously through
 * the ready callback. setMarkers draws only once both are present. Network location updates fill
 * myLocation, and actions that need a location before one is known are parked in flags. The first
 * fix then replays one of them. An EventBus subscription removes archived schools and redraws all
 * markers so each snippet index still matches its position in schoolList.
 */
package com.privivia.base.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SchoolDetailActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.BottomSheetSchoolList
import com.privivia.base.databinding.FragmentMapBinding
import com.privivia.base.events.SchoolArchivedEvent
import com.privivia.base.models.School
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.makeramen.roundedimageview.RoundedImageView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapFragment : BaseFragment() {

    /**
     * Padding around the marker bounds when the camera is fitted, given in dp and converted to
     * pixels in moveCamera.
     */
    private val mapPadding = 32
    private var mapView: MapView? = null
    private lateinit var binding: FragmentMapBinding
    private lateinit var locationManager: LocationManager
    /**
     * Guards setMarkers so the markers are drawn once per view. It is reset when the view is
     * destroyed or a school is removed.
     */
    private var mapMarkersSet = false
    var myLocation: Location? = null
    /**
     * Set when the my-location button is pressed before any fix exists. The next location update
     * consumes it and moves the camera.
     */
    private var gotoMyLocation = false
    private var showSchoolList = false
    /**
     * Marker tapped while myLocation was null. The next location update opens its card, because
     * the card shows a distance.
     */
    private var currentMarker: Marker? = null
    /**
     * Index into schoolList of the school shown on the card, or -1 when no card is open. The card
     * click handlers check for -1 before opening details.
     */
    private var currentIndex = -1
    /**
     * Collects every marker position while markers are drawn. moveCamera builds it once the last
     * marker has been added.
     */
    private var latLngBounds: LatLngBounds.Builder? = null

    /**
     * Local copy of BaseActivity.schoolList. Marker snippets and the card handlers index into this
     * list, so it must only change in ways that are followed by a marker redraw.
     */
    var schoolList = ArrayList<School>()

    companion object {
        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }

    /**
     * Created once per fragment and reused, so setLocation and setup calls made earlier still
     * apply when it is shown.
     */
    private val bottomSheetSchoolList = BottomSheetSchoolList.newInstance()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The registration check stops a second register call when the view is recreated while the
        // fragment itself lives on. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This can call schoolListAvailable before mMap exists. That path draws no markers yet,
        // and the map callback draws them later.
        loadSchoolList()
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.map_view)
        // MapView needs its lifecycle forwarded by hand. onCreate must come before getMapAsync,
        // and each of the overrides below passes the matching event on.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(callback)
        setListeners()
        // Draws markers if the map and the list are already present, otherwise it does nothing.
        setMarkers()
        binding.mapCardView.mapCardSchoolDistanceTv.run {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mi, 0, 0, 0)
        }
        binding.myLocationBtn.setColorFilter(accentColor)
        binding.schoolListBtn.setColorFilter(accentColor)
        (activity as BaseActivity).progressDialog.hide()
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        mapView = null
        // Clearing mMap and mapMarkersSet lets the next view rebuild markers on its new map.
        // Removing location updates stops the listener from touching the destroyed binding.
        mMap = null
        mapMarkersSet = false
        locationManager.removeUpdates(locationListener)
        currentIndex = -1
        AppUtils.setViewVisibility(binding.mapCardView.mapCardViewLayout, 0.0f, View.GONE)
        AppUtils.setViewVisibility(binding.overlayView, 0.0f, View.GONE)
    }

    /**
     * Called when BaseActivity has a school list, either directly from loadSchoolList or after its
     * fetch completes. It refreshes the local copy, tries to draw markers and hands the list to
     * the bottom sheet.
     */
    override fun schoolListAvailable() {
        schoolList.clear()
        schoolList.addAll(BaseActivity.schoolList)
        setMarkers()
        bottomSheetSchoolList.setupMapSchoolListBottomSheet(mapSchoolListListener, schoolList)
    }

    private var mMap: GoogleMap? = null

    private val callback = OnMapReadyCallback {
        mMap = it
        // Location updates start only once the map exists, because enableCurrentLocation also
        // turns on the map's own location layer.
        enableCurrentLocation()
        mMap?.setOnMarkerClickListener(markerListener)
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        setMarkers()
    }

    // The marker snippet holds the school's index in schoolList.
    private val markerListener = GoogleMap.OnMarkerClickListener {
        val value = it.snippet
        if (value != null) {
            // parseInt throws on a snippet that is not a number. Every marker added in setMarkers
            // stores its index as the snippet.
            currentIndex = Integer.parseInt(value)
            if (myLocation != null) {
                showCardView(it, currentIndex)
            } else {
                currentMarker = it
                (activity as MainActivity).requestGpsLocation()
            }
        }
        // Returning true consumes the click, so the map neither centres on the marker nor opens
        // its default info window.
        return@OnMarkerClickListener true
    }

    private val mapSchoolListListener = object : BottomSheetSchoolList.SchoolItemInterface {
        override fun onClickItem(index: Int) {
            val intent = Intent(activity as Context, SchoolDetailActivity::class.java)

            // The index comes from the bottom sheet, which received this same list in
            // schoolListAvailable.
            intent.putExtra("schoolObject", schoolList[index] as Serializable)
            intent.putExtra("myLocation", myLocation)
            startActivity(intent)
            bottomSheetSchoolList.dismiss()
        }
    }

    @SuppressLint("MissingPermission")
    fun enableCurrentLocation() {
        try {
            // Both calls need location permission. Without it the SecurityException is caught, and
            // myLocation stays null, so the flag-based actions keep waiting.
            mMap?.isMyLocationEnabled = true
            // With a zero interval and zero distance, every update the network provider reports is
            // delivered.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
        } catch (e: SecurityException) {

        }
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            myLocation = location
            bottomSheetSchoolList.setLocation(location)
            // Only one parked action is served per update, in the order camera, card, list. For
            // example, if both gotoMyLocation and showSchoolList are set, the first fix moves the
            // camera and the list opens on the following update.
            if (gotoMyLocation) {
                gotoMyLocation = false
                gotoLocation(location)
            } else if (currentMarker != null) {
                currentMarker?.let {
                    showCardView(it, currentIndex)
                }
                currentMarker = null
            } else if (showSchoolList) {
                showSchoolList = false
                showSchoolListBottomSheet()
            }
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    private fun gotoLocation(location: Location) {
        val latlng = LatLng(location.latitude, location.longitude)
        // Zoom 12 centres on the user at roughly city scale, in contrast with the fit-all-schools
        // view that moveCamera sets.
        val update = CameraUpdateFactory.newLatLngZoom(latlng, 12f)
        mMap?.animateCamera(update)
    }

    private fun showCardView(marker: Marker, index: Int) {
        setCardView(marker, index)
        AppUtils.setViewVisibility(binding.mapCardView.mapCardViewLayout, 1.0f, View.VISIBLE)
        AppUtils.setViewVisibility(binding.overlayView, 1.0f, View.VISIBLE)
    }

    private fun showSchoolListBottomSheet() {
        // The tag comes from a fresh BottomSheetSchoolList instance, but the reused
        // bottomSheetSchoolList is the one shown.
        bottomSheetSchoolList.show(childFragmentManager, BottomSheetSchoolList().tag)
    }

    private fun loadSchoolList() {
        // An empty shared list triggers a fetch and shows the progress dialog. onViewCreated hides
        // that dialog again.
        if (BaseActivity.schoolList.isNotEmpty()) {
            schoolListAvailable()
        } else {
            (activity as BaseActivity).progressDialog.show()
            (activity as BaseActivity).getSchoolList()
        }
    }

    private fun setListeners() {
        binding.run {
            // Pressing the button with no fix yet asks MainActivity for GPS and parks the request
            // until the listener receives a location.
            myLocationBtn.setOnClickListener {
                if (myLocation != null) {
                    gotoLocation(myLocation!!)
                } else {
                    gotoMyLocation = true
                    (activity as MainActivity).requestGpsLocation()
                }
            }
            schoolListBtn.setOnClickListener {
                if (myLocation != null) {
                    showSchoolListBottomSheet()
                } else {
                    showSchoolList = true
                    (activity as MainActivity).requestGpsLocation()
                }
            }
            mapCardView.closeBtn.setOnClickListener {
                // Resetting the index makes the card click handlers ignore taps after the card is
                // closed.
                currentIndex = -1
                AppUtils.setViewVisibility(mapCardView.mapCardViewLayout, 0.0f, View.GONE)
                AppUtils.setViewVisibility(overlayView, 0.0f, View.GONE)
            }
            mapCardView.mapCardViewLayout.setOnClickListener {
                if (currentIndex != -1) {
                    val intent = Intent(activity as Context, SchoolDetailActivity::class.java)
                    intent.putExtra("schoolObject", schoolList[currentIndex] as Serializable)
                    intent.putExtra("myLocation", myLocation)
                    startActivity(intent)
                }
            }

            mapCardView.mapCardDetailBtn.setOnClickListener {
                if (currentIndex != -1) {
                    val intent = Intent(activity as Context, SchoolDetailActivity::class.java)
                    intent.putExtra("schoolObject", schoolList[currentIndex] as Serializable)
                    intent.putExtra("myLocation", myLocation)
                    startActivity(intent)
                }
            }

            overlayView.setOnClickListener {
                AppUtils.setViewVisibility(mapCardView.mapCardViewLayout, 0.0f, View.GONE)
                AppUtils.setViewVisibility(overlayView, 0.0f, View.GONE)
            }
        }
    }

    /**
     * Runs at most once per view and school list, and only after both the map is ready and the school list is
     * filled. It is called from onViewCreated, the map callback and schoolListAvailable, so
     * whichever of those arrives last draws the markers. onDestroyView and onSchoolArchivedEvent
     * clear mapMarkersSet so the markers are drawn again.
     */
    private fun setMarkers() {
        // Every marker icon arrives asynchronously from createMarkerView, so markers are added in
        // whatever order the images finish, not in list order.
        if (mMap != null && schoolList.isNotEmpty() && !mapMarkersSet) {
            mapMarkersSet = true
            // A fresh builder for each pass, so bounds from markers that have been removed are not
            // included.
            latLngBounds = LatLngBounds.Builder()
            val size = schoolList.size
            var loaded = 0
            for (i in 0 until size) {
                createMarkerView(i) { index, bitmap ->
                    val location = LatLng(schoolList[index].latitude, schoolList[index].longitude)
                    val markerOption = MarkerOptions().position(location)
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // The index is stored as the snippet so that markerListener can find the
                    // school again when the marker is tapped.
                    markerOption.snippet(index.toString())
                    mMap?.addMarker(markerOption)
                    latLngBounds?.include(location)
                    // The camera is fitted only when the count reaches the list size. If any image
                    // callback is skipped, for example because the fragment was no longer added,
                    // the camera stays where it is.
                    loaded++
                    if (loaded == schoolList.size) {
                        moveCamera()
                    }
                }
            }
        }
    }

    private fun moveCamera() {
        try {
            // build() throws when no point was included. That exception, or any other, is caught,
            // and the camera is left unchanged.
            val cameraUpdate = latLngBounds?.build()?.let {
                context?.let { context ->
                    CameraUpdateFactory.newLatLngBounds(it, AppUtils.getPixelsFromDp(context, mapPadding))
                }
            }
            if (cameraUpdate != null) {
                mMap?.moveCamera(cameraUpdate)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one marker icon by rendering map_marker_layout into a bitmap after the school's
     * thumbnail has loaded. On load failure it uses a placeholder drawable instead, and in both
     * cases it passes the bitmap to onImageReady with the same index.
     */
    private fun createMarkerView(index: Int, onImageReady: ((index: Int, bitmap: Bitmap) -> Unit)) {
        try {
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val markerLayout = inflater.inflate(R.layout.map_marker_layout, mapView, false)
            val image = markerLayout.findViewById<RoundedImageView>(R.id.school_marker_image)
            // An off-screen view has no size until it is measured and laid out. Here it takes its
            // natural size, so that getLayoutBitmap has real dimensions to draw.
            markerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerLayout.layout(0, 0, markerLayout.measuredWidth, markerLayout.measuredHeight)
            markerLayout.buildDrawingCache()

            ImageUtil.loadImageWithOnLoadAndOnFail(activity!!, image, schoolList[index].thumbUrl, RequestOptions(), {
                // The callback can arrive after the fragment has been detached. It is skipped
                // then, because resources and the map are no longer usable.
                if (isAdded) {
                    image.setImageDrawable(it)
                    onImageReady.invoke(index, ImageUtil.getLayoutBitmap(markerLayout))
                }
            }, {
                if (isAdded) {
                    // The placeholder is shown unrounded and centred so that it is not cropped
                    // like a photo would be.
                    image.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.placeholder_marker ,null))
                    image.setCornerRadius(0f)
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    onImageReady.invoke(index, ImageUtil.getLayoutBitmap(markerLayout))
                }
            })
        } catch (e: Exception) {
        }
    }

    private fun setCardView(marker: Marker, index: Int) {
        binding.mapCardView.run {
            mapCardSchoolNameTv.text = schoolList[index].name
            mapCardSchoolAddressTv.text = schoolList[index].address
            // A loading drawable is shown while the image loads, and placeholder_map_list is shown
            // on error. The fail callback also flattens the corners and centres the image.
            val requestOptions = RequestOptions().placeholder(ImageUtil.getLoadingDrawable(requireActivity())).error(R.drawable.placeholder_map_list)
            activity?.let {
                ImageUtil.loadImageWithOnLoadAndOnFail(it, mapCardSchoolImage, schoolList[index].thumbUrl, requestOptions, {}, {
                    mapCardSchoolImage.setCornerRadius(0f)
                    mapCardSchoolImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                })
            }
            // Copied to a local value so the null check and the use read the same location, even
            // if an update replaces myLocation in between.
            val saveLocation = myLocation
            if (saveLocation != null) {
                mapCardSchoolDistanceTv.text = AppUtils.getDistanceInMile(saveLocation.latitude, saveLocation.longitude, marker.position.latitude, marker.position.longitude)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolArchivedEvent(event: SchoolArchivedEvent) {
        // The redraw happens only if something was actually removed. Removal shifts the later list
        // positions, so every marker must be rebuilt for its snippet to match the list again.
        if (schoolList.removeAll { it.id == event.school.id }) {
            // clear() removes all markers, and resetting mapMarkersSet lets setMarkers draw the
            // shortened list and refit the camera.
            mMap?.clear()
            mapMarkersSet = false
            setMarkers()
        }
    }

}
