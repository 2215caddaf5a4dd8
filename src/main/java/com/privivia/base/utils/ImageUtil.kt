package com.privivia.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData

/**
 * Image loading through Glide, and the drawables that stand for attachment types.
 */
object ImageUtil {

    /**
     * Loads the URL into the view. Without a URL the placeholder resource itself is shown, so a
     * call with only drawables sets a fixed icon. error is shown when the load fails.
     */
    fun loadImage(
        context: Context,
        view: ImageView,
        url: String? = null,
        placeholder: Int? = null,
        error: Int? = null
    ) {
        val manager = Glide.with(context)
        var request = if (url == null && placeholder != null)
            manager.load(placeholder)
        else
            manager.load(url)
        placeholder?.let { request = request.placeholder(it) }
        error?.let { request = request.error(it) }
        request.into(view)
    }

    /**
     * onSuccess runs only once the image is in place, so callers hide their initials or
     * placeholder there; on a failed or missing image nothing is called and those stay shown.
     */
    fun loadImageWithOnLoad(
        context: Context,
        view: ImageView,
        imageFile: String?,
        onSuccess: () -> Unit = {}
    ) {
        Glide.with(context)
            .load(imageFile)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess()
                    return false
                }
            })
            .into(view)
    }

    /**
     * Loads with the caller's options. onLoad gets the loaded drawable, onFail runs when the load
     * fails; Glide still sets the drawable or the options' error itself.
     */
    fun loadImageWithOnLoadAndOnFail(
        context: Context,
        view: ImageView,
        url: String?,
        options: RequestOptions,
        onLoad: (Drawable) -> Unit,
        onFail: () -> Unit
    ) {
        Glide.with(context)
            .load(url)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onFail()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoad(resource)
                    return false
                }
            })
            .into(view)
    }

    /**
     * A spinning circle in the tenant's accent colour, for use as a placeholder.
     */
    fun getLoadingDrawable(context: Context): Drawable {
        return CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorSchemeColors(AppUtils.getColor(context, AppTenantData.accentColor, R.color.colorAccent))
            start()
        }
    }

    /**
     * Draws a view that is not on screen, such as a map marker layout, into a bitmap of its
     * measured size.
     */
    fun getLayoutBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth.coerceAtLeast(1),
            view.measuredHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * type is a short label from FileUtil.getType ("pdf", "excel", "doc", "text") or a MIME type.
     */
    fun setAttachmentTypeImage(context: Context, type: String?, imageView: ImageView) {
        val lowerType = type?.lowercase() ?: ""
        val drawable = when {
            lowerType.contains("pdf") -> R.drawable.attachment_pdf
            lowerType.contains("image") -> R.drawable.attachment_image
            lowerType.contains("video") -> R.drawable.attachment_video
            lowerType.contains("audio") -> R.drawable.attachment_audio
            lowerType.contains("excel") || lowerType.contains("sheet") -> R.drawable.attachment_sheet
            lowerType.contains("powerpoint") || lowerType.contains("presentation") -> R.drawable.attachment_powerpoint
            lowerType.contains("doc") || lowerType.contains("word") || lowerType.contains("text") -> R.drawable.attachment_doc
            else -> R.drawable.attachment_file
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    /**
     * The tenant's login logo, with the app's own logo until it loads or when there is none.
     */
    fun setLoginLogo(imageView: ImageView) {
        loadImage(
            imageView.context,
            imageView,
            AppTenantData.loginLogo.ifEmpty { null },
            R.drawable.login_logo,
            R.drawable.login_logo
        )
    }
}
