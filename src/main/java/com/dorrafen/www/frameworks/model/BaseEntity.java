package com.dorrafen.www.frameworks.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Base of the entities parsed from the gateway's JSON, such as PagedList; fields the entity does
 * not declare are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseEntity implements Serializable {
}
