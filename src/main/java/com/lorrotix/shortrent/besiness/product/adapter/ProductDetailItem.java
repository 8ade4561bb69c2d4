/*
 * Each instance is one row of the product detail list for a multi-type adapter. The int passed to
 * a constructor becomes the row's view type, returned by getItemType. The constructor's second
 * argument is the single payload that row carries, and the other payload fields stay null. The
 * adapter reads getItemType to choose a layout and then calls the getter that matches that type.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import com.qualador.commonlib.model.adapter.EstimateData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotix.shortrent.model.product.AfterSale;
import com.lorrotix.shortrent.model.product.Comment;
import com.lorrotix.shortrent.model.product.DetailImageInfo;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.model.product.ServicePromise;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailItem implements MultiItemEntity {

    /**
     * The row's view type. It is set once by whichever constructor is used and is never changed
     * afterwards.
     */
    private int itemType;
    private ProductDetailInfoNew productDetailInfo = null;
    private List<EstimateData> estimateList = null;

    private ServicePromise servicePromise = null;
    private ArrayList<Comment> commentList = null;
    private AfterSale afterSale = null;
    private DetailImageInfo detailImageInfo = null;
    private Comment comment = null;

    /**
     * The constructors differ only in the static type of the payload. A call with an untyped null
     * second argument is therefore ambiguous and will not compile, so cast the null to pick one.
     */
    public ProductDetailItem(int productDetailTopInfo, ProductDetailInfoNew productDetailInfo) {
        this.itemType = productDetailTopInfo;
        this.productDetailInfo = productDetailInfo;
    }

    public ProductDetailItem(int detailImgInfo, DetailImageInfo detailImageInfo) {
        this.itemType = detailImgInfo;
        this.detailImageInfo = detailImageInfo;
    }

    public ProductDetailItem(int itemType, List<EstimateData> estimateList) {
        this.itemType = itemType;
        this.estimateList = estimateList;
    }

    /**
     * An ArrayList<Comment> argument resolves here and not to the List<EstimateData> overload,
     * because generic types are invariant.
     */
    public ProductDetailItem(int productDetailReview, ArrayList<Comment> commentList) {
        this.itemType = productDetailReview;
        this.commentList = commentList;
    }

    public ProductDetailItem(int productDetailPostSale, AfterSale afterSale) {
        this.itemType = productDetailPostSale;
        this.afterSale = afterSale;
    }

    /**
     * The multi-item adapter uses this value to choose the row's layout, so it must equal a type
     * registered with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public ProductDetailInfoNew getProductDetailInfo() {
        return productDetailInfo;
    }

    public DetailImageInfo getDetailImageInfo() {
        return detailImageInfo;
    }

    public AfterSale getAfterSale() {
        return afterSale;
    }

    public List<EstimateData> getEstimateList() {
        return estimateList;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }
}
