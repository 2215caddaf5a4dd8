/*
 * Binds the item_received_msg layout to typed fields so that callers never look up views by id.
 * Either inflate overload builds the tree and forwards its root to bind. bind resolves 21 required
 * children in alphabetical id order, turns the three included layouts into nested binding objects,
 * and passes them with the root to the private constructor. The first id that cannot be found
 * stops the search, and bind throws NullPointerException carrying that id's resource name instead
 * of returning.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemReceivedMsgBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is set from a LinearLayout cast in bind, which throws
     * ClassCastException if the layout root has another type.
     */
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout attachMsgBodyLayout;
    @NonNull
    public final AppCompatTextView attachMsgTv;
    @NonNull
    public final RoundedImageView attachedImageView;
    @NonNull
    public final AppCompatImageView attachedMsgTopView;
    @NonNull
    public final PoppinsRegularTextView dateTv;
    /**
     * A Space takes room but draws nothing, yet it is still a required lookup, so removing it from
     * the layout makes bind throw.
     */
    @NonNull
    public final Space groupingSpace;
    @NonNull
    public final ImageView ivEmptyPersonView;
    @NonNull
    public final ImageView ivSeeTranslation;
    /**
     * Nested binding for the included link thumbnail; the views inside it are reached through this
     * object.
     */
    @NonNull
    public final LinkThumbnailBinding linkThumbnail;
    @NonNull
    public final LinearLayout msgBodyLayout;
    /**
     * Nested binding for the reaction list include, named after the include's id
     * msg_reaction_layout.
     */
    @NonNull
    public final ReceivedMsgReactionListBinding msgReactionLayout;
    @NonNull
    public final AppCompatTextView msgTv;
    /**
     * Nested binding for the included avatar layout, found under the id person_view.
     */
    @NonNull
    public final PersonAvatarBinding personView;
    @NonNull
    public final AppCompatImageView receivedMsgBottomView;
    /**
     * This view and receivedMsgBottomView are both required and both bound; nothing here picks
     * which one shows, so the caller sets the visibility of each pair.
     */
    @NonNull
    public final AppCompatImageView receivedMsgBottomViewBlue;
    @NonNull
    public final AppCompatImageView receivedMsgTopView;
    @NonNull
    public final AppCompatImageView receivedMsgTopViewBlue;
    /**
     * No adapter or layout manager is set on this list here, so the caller must attach them before
     * the list can show items.
     */
    @NonNull
    public final RecyclerView rvMessageReceivedAttachments;
    @NonNull
    public final LinearLayout seeTranslationContainer;
    @NonNull
    public final PoppinsRegularTextView tvName;
    @NonNull
    public final PoppinsRegularTextView tvSeeTranslationSingle;

    /**
     * Called only from bind once every lookup has passed, so all arguments are non-null; the
     * constructor just stores references.
     */
    private ItemReceivedMsgBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout attachMsgBodyLayout, @NonNull AppCompatTextView attachMsgTv,
            @NonNull RoundedImageView attachedImageView,
            @NonNull AppCompatImageView attachedMsgTopView, @NonNull PoppinsRegularTextView dateTv,
            @NonNull Space groupingSpace, @NonNull ImageView ivEmptyPersonView,
            @NonNull ImageView ivSeeTranslation, @NonNull LinkThumbnailBinding linkThumbnail,
            @NonNull LinearLayout msgBodyLayout,
            @NonNull ReceivedMsgReactionListBinding msgReactionLayout,
            @NonNull AppCompatTextView msgTv, @NonNull PersonAvatarBinding personView,
            @NonNull AppCompatImageView receivedMsgBottomView,
            @NonNull AppCompatImageView receivedMsgBottomViewBlue,
            @NonNull AppCompatImageView receivedMsgTopView,
            @NonNull AppCompatImageView receivedMsgTopViewBlue,
            @NonNull RecyclerView rvMessageReceivedAttachments,
            @NonNull LinearLayout seeTranslationContainer, @NonNull PoppinsRegularTextView tvName,
            @NonNull PoppinsRegularTextView tvSeeTranslationSingle) {
        this.rootView = rootView;
        this.attachMsgBodyLayout = attachMsgBodyLayout;
        this.attachMsgTv = attachMsgTv;
        this.attachedImageView = attachedImageView;
        this.attachedMsgTopView = attachedMsgTopView;
        this.dateTv = dateTv;
        this.groupingSpace = groupingSpace;
        this.ivEmptyPersonView = ivEmptyPersonView;
        this.ivSeeTranslation = ivSeeTranslation;
        this.linkThumbnail = linkThumbnail;
        this.msgBodyLayout = msgBodyLayout;
        this.msgReactionLayout = msgReactionLayout;
        this.msgTv = msgTv;
        this.personView = personView;
        this.receivedMsgBottomView = receivedMsgBottomView;
        this.receivedMsgBottomViewBlue = receivedMsgBottomViewBlue;
        this.receivedMsgTopView = receivedMsgTopView;
        this.receivedMsgTopViewBlue = receivedMsgTopViewBlue;
        this.rvMessageReceivedAttachments = rvMessageReceivedAttachments;
        this.seeTranslationContainer = seeTranslationContainer;
        this.tvName = tvName;
        this.tvSeeTranslationSingle = tvSeeTranslationSingle;
    }

    /**
     * Returns the view that bind received, typed as LinearLayout because of the cast made there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root view's layout params are not generated from any
     * parent; prefer the three-argument form inside a list or container.
     */
    @NonNull
    public static ItemReceivedMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReceivedMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, and a true flag with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_received_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated root and returns a fresh binding each call; the same root bound
     * twice yields two objects that share views.
     */
    @NonNull
    public static ItemReceivedMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Ids are checked in alphabetical order; for example, if tv_name is the only absent view,
        // all earlier lookups succeed, and the exception names tv_name.
        missingId: {
            id = R.id.attach_msg_body_layout;
            // findChildViewById returns null, without throwing, when no descendant has the id. A
            // match of a different class fails with ClassCastException on this typed assignment.
            LinearLayout attachMsgBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachMsgBodyLayout == null) {
                break missingId;
            }

            id = R.id.attach_msg_tv;
            AppCompatTextView attachMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (attachMsgTv == null) {
                break missingId;
            }

            id = R.id.attached_image_view;
            RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
            if (attachedImageView == null) {
                break missingId;
            }

            id = R.id.attached_msg_top_view;
            AppCompatImageView attachedMsgTopView = ViewBindings.findChildViewById(rootView, id);
            if (attachedMsgTopView == null) {
                break missingId;
            }

            id = R.id.date_tv;
            PoppinsRegularTextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.grouping_space;
            Space groupingSpace = ViewBindings.findChildViewById(rootView, id);
            if (groupingSpace == null) {
                break missingId;
            }

            id = R.id.iv_empty_person_view;
            ImageView ivEmptyPersonView = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyPersonView == null) {
                break missingId;
            }

            id = R.id.iv_see_translation;
            ImageView ivSeeTranslation = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeTranslation == null) {
                break missingId;
            }

            id = R.id.link_thumbnail;
            // Included layouts are fetched as plain View, because the nested binding decides how
            // to read its own root.
            View linkThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (linkThumbnail == null) {
                break missingId;
            }
            // Wrapping right after the lookup means a problem in the nested bind is raised before
            // msg_body_layout and later ids are checked.
            LinkThumbnailBinding binding_linkThumbnail = LinkThumbnailBinding.bind(linkThumbnail);

            id = R.id.msg_body_layout;
            LinearLayout msgBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgBodyLayout == null) {
                break missingId;
            }

            id = R.id.msg_reaction_layout;
            View msgReactionLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgReactionLayout == null) {
                break missingId;
            }
            // The reaction list include is wrapped the same way as the thumbnail, before the
            // search moves on to msg_tv.
            ReceivedMsgReactionListBinding binding_msgReactionLayout = ReceivedMsgReactionListBinding.bind(msgReactionLayout);

            id = R.id.msg_tv;
            AppCompatTextView msgTv = ViewBindings.findChildViewById(rootView, id);
            if (msgTv == null) {
                break missingId;
            }

            id = R.id.person_view;
            View personView = ViewBindings.findChildViewById(rootView, id);
            if (personView == null) {
                break missingId;
            }
            PersonAvatarBinding binding_personView = PersonAvatarBinding.bind(personView);

            id = R.id.received_msg_bottom_view;
            AppCompatImageView receivedMsgBottomView = ViewBindings.findChildViewById(rootView, id);
            if (receivedMsgBottomView == null) {
                break missingId;
            }

            id = R.id.received_msg_bottom_view_blue;
            AppCompatImageView receivedMsgBottomViewBlue = ViewBindings.findChildViewById(rootView, id);
            if (receivedMsgBottomViewBlue == null) {
                break missingId;
            }

            id = R.id.received_msg_top_view;
            AppCompatImageView receivedMsgTopView = ViewBindings.findChildViewById(rootView, id);
            if (receivedMsgTopView == null) {
                break missingId;
            }

            id = R.id.received_msg_top_view_blue;
            AppCompatImageView receivedMsgTopViewBlue = ViewBindings.findChildViewById(rootView, id);
            if (receivedMsgTopViewBlue == null) {
                break missingId;
            }

            id = R.id.rv_message_received_attachments;
            RecyclerView rvMessageReceivedAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rvMessageReceivedAttachments == null) {
                break missingId;
            }

            id = R.id.see_translation_container;
            LinearLayout seeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
            if (seeTranslationContainer == null) {
                break missingId;
            }

            id = R.id.tv_name;
            PoppinsRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_see_translation_single;
            PoppinsRegularTextView tvSeeTranslationSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeTranslationSingle == null) {
                break missingId;
            }

            // Reached only with all 21 lookups non-null; the root cast here is the last check
            // before the binding exists.
            return new ItemReceivedMsgBinding((LinearLayout) rootView, attachMsgBodyLayout,
                    attachMsgTv, attachedImageView, attachedMsgTopView, dateTv, groupingSpace,
                    ivEmptyPersonView, ivSeeTranslation, binding_linkThumbnail, msgBodyLayout,
                    binding_msgReactionLayout, msgTv, binding_personView, receivedMsgBottomView,
                    receivedMsgBottomViewBlue, receivedMsgTopView, receivedMsgTopViewBlue,
                    rvMessageReceivedAttachments, seeTranslationContainer, tvName,
                    tvSeeTranslationSingle);
        }
        // Converts the id left by the break into its package:id/entry resource name, so a missing
        // received_msg_top_view_blue yields a message ending in id/received_msg_top_view_blue.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports a layout lacking a required child; only the first missing id
        // appears, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
