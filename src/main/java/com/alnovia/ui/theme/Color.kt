package com.alnovia.ui.theme

import androidx.compose.ui.graphics.Color

// ============ Color Palette ============

// Primary — Pink
val pink500 = Color(0xFFEC4899)
val pink400 = Color(0xFFF472B6)
val pink300 = Color(0xFFF9A8D4)
val pink200 = Color(0xFFFBCFE8)
val pink100 = Color(0xFFFCE7F3)
val pink50 = Color(0xFFFDF2F8)

// Primary — Blue
val blue500 = Color(0xFF3B82F6)
val blue400 = Color(0xFF60A5FA)
val blue300 = Color(0xFF93C5FD)
val blue200 = Color(0xFFBFDBFE)
val blue100 = Color(0xFFDBEAFE)

// Purple
val purple500 = Color(0xFF8B5CF6)
val purple400 = Color(0xFFA78BFA)
val purple100 = Color(0xFFEDE9FE)

// Background
val backgroundPrimary = Color(0xFFFFFBFD)
val backgroundCard = Color(0xFFFFFFFF)
val backgroundSecondary = Color(0xFFF8FAFC)

// Text — Slate scale
val textPrimary = Color(0xFF0F172A)
/**
 * These share values with slate600, slate400 and slate300 but are declared separately, so editing
 * a Slate entry leaves the text colors unchanged.
 */
val textSecondary = Color(0xFF475569)
val textTertiary = Color(0xFF94A3B8)
val textHint = Color(0xFFCBD5E1)
val textWhite = Color(0xFFFFFFFF)

// Slate palette
val slate900 = Color(0xFF0F172A)
val slate800 = Color(0xFF1E293B)
val slate700 = Color(0xFF334155)
val slate600 = Color(0xFF475569)
val slate500 = Color(0xFF64748B)
val slate400 = Color(0xFF94A3B8)
val slate300 = Color(0xFFCBD5E1)
val slate200 = Color(0xFFE2E8F0)
val slate100 = Color(0xFFF1F5F9)
val slate50  = Color(0xFFF8FAFC)

// Semantic
val successGreen = Color(0xFF10B981)
val warningAmber = Color(0xFFF59E0B)
val errorRed = Color(0xFFEF4444)
/**
 * This repeats blue500's value instead of referencing it, so the two can drift apart.
 */
val infoBlue = Color(0xFF3B82F6)

// Rarity Gradients
val raritySSRStart = Color(0xFFFACC15)
val raritySSREnd = Color(0xFFFB923C)
val raritySRStart = Color(0xFFA78BFA)
val raritySREnd = Color(0xFFF472B6)
val rarityRStart = Color(0xFF60A5FA)
val rarityREnd = Color(0xFF22D3EE)
val rarityN = Color(0xFF94A3B8)

// Gradients
val gradientPinkStart = pink500
val gradientBlueEnd = blue500
val navButtonStart = Color(0xFFA855F7)
/**
 * This resolves to pink500 through gradientPinkStart, so changing pink500 also recolors the nav
 * button gradient.
 */
val navButtonEnd = gradientPinkStart

// Additional
val red400 = Color(0xFFF87171)
val red50 = Color(0xFFFEF2F2)
val green50 = Color(0xFFECFDF5)
val green600 = Color(0xFF059669)
val green700 = Color(0xFF047857)
val red300 = Color(0xFFFCA5A5)
val yellow100 = Color(0xFFFEF3C7)
val yellow500 = Color(0xFFEAB308)
/**
 * Same value as raritySSREnd, but held as a separate literal.
 */
val orange400 = Color(0xFFFB923C)

// Glow
val blueGlow = Color(0xFFE0F2FE)
val pinkGlow = Color(0xFFFFE4E6)
