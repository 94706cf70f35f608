/*
 * Gives typed access to the views of the de-authorize screen layout, so callers look each view up
 * once instead of calling findViewById repeatedly. An instance comes either from inflate, which
 * inflates the layout resource and passes the new tree to bind, or from bind on a view that is
 * already inflated. bind casts the root itself to ConstraintLayout and checks each required child
 * id in a fixed order, throwing with the resource name of the first one that is absent. Every
 * field is final and set only by the private constructor, so an instance exists only when all
 * views were found.
 */
package com.calverex.smart.social.auth.manager.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.social.auth.manager.ui.R;

public final class SocialAuthManagerActivityDeAuthorizeBinding implements ViewBinding {
    /**
     * Same object as constraintLayout, because bind passes the cast root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind casts the root view to ConstraintLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Kept as a plain View because bind does no cast on it, so any view type with this id is
     * accepted.
     */
    @NonNull
    public final View thingLine;

    @NonNull
    public final View thingSocialAuthActionBarLayout;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentLabel;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentOne;

    @NonNull
    public final TextView thingSocialAuthAuthorizationContentTwo;

    @NonNull
    public final TextView thingSocialAuthAuthorizationTs;

    @NonNull
    public final TextView thingSocialAuthDeAuthorize;

    @NonNull
    public final SimpleDraweeView thingSocialAuthPlatformIc;

    @NonNull
    public final TextView thingSocialAuthPlatformName;

    /**
     * Private so that only bind can build an instance, after every argument has been checked for
     * null.
     */
    private SocialAuthManagerActivityDeAuthorizeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull View thingLine,
            @NonNull View thingSocialAuthActionBarLayout,
            @NonNull TextView thingSocialAuthAuthorizationContentLabel,
            @NonNull TextView thingSocialAuthAuthorizationContentOne,
            @NonNull TextView thingSocialAuthAuthorizationContentTwo,
            @NonNull TextView thingSocialAuthAuthorizationTs,
            @NonNull TextView thingSocialAuthDeAuthorize,
            @NonNull SimpleDraweeView thingSocialAuthPlatformIc,
            @NonNull TextView thingSocialAuthPlatformName) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.thingLine = thingLine;
        this.thingSocialAuthActionBarLayout = thingSocialAuthActionBarLayout;
        this.thingSocialAuthAuthorizationContentLabel = thingSocialAuthAuthorizationContentLabel;
        this.thingSocialAuthAuthorizationContentOne = thingSocialAuthAuthorizationContentOne;
        this.thingSocialAuthAuthorizationContentTwo = thingSocialAuthAuthorizationContentTwo;
        this.thingSocialAuthAuthorizationTs = thingSocialAuthAuthorizationTs;
        this.thingSocialAuthDeAuthorize = thingSocialAuthDeAuthorize;
        this.thingSocialAuthPlatformIc = thingSocialAuthPlatformIc;
        this.thingSocialAuthPlatformName = thingSocialAuthPlatformName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialAuthManagerActivityDeAuthorizeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must add the root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialAuthManagerActivityDeAuthorizeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and attaches by hand below, so the returned
        // root is the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.social_auth_manager_activity_de_authorize, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialAuthManagerActivityDeAuthorizeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup being tried, so after a break it names exactly the view that
        // was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, and only a complete set
        // of views reaches the return inside it.
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.thing_line;
            View thingLine = rootView.findViewById(id);
            if (thingLine == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_action_bar_layout;
            View thingSocialAuthActionBarLayout = rootView.findViewById(id);
            if (thingSocialAuthActionBarLayout == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_authorization_content_label;
            // A view that exists under this id but is not a TextView fails here with
            // ClassCastException, not with the missing-id message.
            TextView thingSocialAuthAuthorizationContentLabel = (TextView) rootView.findViewById(id);
            if (thingSocialAuthAuthorizationContentLabel == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_authorization_content_one;
            TextView thingSocialAuthAuthorizationContentOne = (TextView) rootView.findViewById(id);
            if (thingSocialAuthAuthorizationContentOne == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_authorization_content_two;
            TextView thingSocialAuthAuthorizationContentTwo = (TextView) rootView.findViewById(id);
            if (thingSocialAuthAuthorizationContentTwo == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_authorization_ts;
            TextView thingSocialAuthAuthorizationTs = (TextView) rootView.findViewById(id);
            if (thingSocialAuthAuthorizationTs == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_de_authorize;
            TextView thingSocialAuthDeAuthorize = (TextView) rootView.findViewById(id);
            if (thingSocialAuthDeAuthorize == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_platform_ic;
            // For example, if this lookup returns null, id still holds
            // R.id.thing_social_auth_platform_ic, so the exception names that resource.
            SimpleDraweeView thingSocialAuthPlatformIc = (SimpleDraweeView) rootView.findViewById(id);
            if (thingSocialAuthPlatformIc == null) {
                break missingId;
            }
            id = R.id.thing_social_auth_platform_name;
            TextView thingSocialAuthPlatformName = (TextView) rootView.findViewById(id);
            if (thingSocialAuthPlatformName == null) {
                // Checks run in declaration order and stop at the first null, so only one missing
                // view is reported even if several are absent.
                break missingId;
            }

            return new SocialAuthManagerActivityDeAuthorizeBinding((ConstraintLayout) rootView,
                    constraintLayout, thingLine, thingSocialAuthActionBarLayout,
                    thingSocialAuthAuthorizationContentLabel, thingSocialAuthAuthorizationContentOne,
                    thingSocialAuthAuthorizationContentTwo, thingSocialAuthAuthorizationTs,
                    thingSocialAuthDeAuthorize, thingSocialAuthPlatformIc,
                    thingSocialAuthPlatformName);
        }
        // Turns the numeric id into its resource name for a readable message; reached only through
        // a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
