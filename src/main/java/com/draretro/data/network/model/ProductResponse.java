package com.draretro.data.network.model;

/**
 * One entry of the product list (GET v5/products). No screen reads its fields yet, so it keeps
 * none; the list is fetched only to be handed on.
 */
public class ProductResponse {
}
