/*
 * Carries one section of a product detail page for a multi-type list. Each constructor sets
 * itemType and one payload field, leaving the other payload fields null. Callers read the getter
 * that matches the item type; getters for other payloads return null.
 */
package com.qualador.airent.business.product.adapter;

import com.qualador.airent.model.product.AfterSale;
import com.qualador.airent.model.product.Comment;
import com.qualador.airent.model.product.DetailImageInfo;
import com.qualador.airent.model.product.Discounts;
import com.qualador.airent.model.product.ProductDetailInfoNew;
import com.qualador.airent.model.product.ServicePromise;
import com.qualador.commonlib.model.adapter.EstimateData;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailItemEntity implements MultiItemEntity {

    /**
     * Returned by getItemType. BaseQuickAdapter's multi-type support uses it to choose a row
     * layout.
     */
    private int itemType;
    private ProductDetailInfoNew productDetail = null;
    private List<EstimateData> estimates = null;    //估价相关
    private ServicePromise servicePromise = null;    //服务承诺
    private ArrayList<Comment> comments = null;
    private AfterSale afterSale = null;    //售后提示
    private Discounts discounts = null;    //优惠权益
    private DetailImageInfo detailImage = null;    //详情图片
    private Comment comment = null;

    public ProductDetailItemEntity(int type, ProductDetailInfoNew productDetail) {
        this.itemType = type;
        this.productDetail = productDetail;
    }

    /**
     * The constructors differ only in payload type, so a bare null argument is ambiguous. It needs
     * a cast to pick one, for example (AfterSale) null.
     */
    public ProductDetailItemEntity(int type, ArrayList<Comment> comments) {
        this.itemType = type;
        this.comments = comments;
    }

    public ProductDetailItemEntity(int type, AfterSale afterSale) {
        this.itemType = type;
        this.afterSale = afterSale;
    }

    public ProductDetailItemEntity(int type, ServicePromise servicePromise) {
        this.itemType = type;
        this.servicePromise = servicePromise;
    }

    public ProductDetailItemEntity(int type, List<EstimateData> estimates) {
        this.itemType = type;
        this.estimates = estimates;
    }

    public ProductDetailItemEntity(int type, DetailImageInfo detailImage) {
        itemType = type;
        this.detailImage = detailImage;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ProductDetailInfoNew getProductDetail() {
        return productDetail;
    }

    public AfterSale getAfterSale() {
        return afterSale;
    }

    public ServicePromise getServicePromise() {
        return servicePromise;
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<EstimateData> getEstimates() {
        return estimates;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public DetailImageInfo getDetailImage() {
        return detailImage;
    }
}
