package com.alnovia.ui.theme

import androidx.compose.ui.graphics.Color

// ============ Color Palette ============

// Primary — Pink
val Pink500 = Color(0xFFEC4899)
val Pink400 = Color(0xFFF472B6)
val Pink300 = Color(0xFFF9A8D4)
val Pink200 = Color(0xFFFBCFE8)
val Pink100 = Color(0xFFFCE7F3)
val Pink50 = Color(0xFFFDF2F8)

// Primary — Blue
val Blue500 = Color(0xFF3B82F6)
val Blue400 = Color(0xFF60A5FA)
val Blue300 = Color(0xFF93C5FD)
val Blue200 = Color(0xFFBFDBFE)
val Blue100 = Color(0xFFDBEAFE)

// Purple
val Purple500 = Color(0xFF8B5CF6)
val Purple400 = Color(0xFFA78BFA)
val Purple100 = Color(0xFFEDE9FE)

// Background
val BackgroundPrimary = Color(0xFFFFFBFD)
val BackgroundCard = Color(0xFFFFFFFF)
val BackgroundSecondary = Color(0xFFF8FAFC)

// Text — Slate scale
val TextPrimary = Color(0xFF0F172A)
/**
 * These share values with Slate600, Slate400 and Slate300 but are declared separately, so editing
 * a Slate entry leaves the text colors unchanged.
 */
val TextSecondary = Color(0xFF475569)
val TextTertiary = Color(0xFF94A3B8)
val TextHint = Color(0xFFCBD5E1)

// Slate palette
val Slate900 = Color(0xFF0F172A)
val Slate800 = Color(0xFF1E293B)
val Slate700 = Color(0xFF334155)
val Slate600 = Color(0xFF475569)
val Slate500 = Color(0xFF64748B)
val Slate400 = Color(0xFF94A3B8)
val Slate300 = Color(0xFFCBD5E1)
val Slate200 = Color(0xFFE2E8F0)
val Slate100 = Color(0xFFF1F5F9)
val Slate50  = Color(0xFFF8FAFC)

// Semantic
val SuccessGreen = Color(0xFF10B981)
val WarningAmber = Color(0xFFF59E0B)
val ErrorRed = Color(0xFFEF4444)
/**
 * This repeats Blue500's value instead of referencing it, so the two can drift apart.
 */
val InfoBlue = Color(0xFF3B82F6)

// Rarity Gradients
val RaritySSRStart = Color(0xFFFACC15)
val RaritySSREnd = Color(0xFFFB923C)
val RaritySRStart = Color(0xFFA78BFA)
val RaritySREnd = Color(0xFFF472B6)
val RarityRStart = Color(0xFF60A5FA)
val RarityREnd = Color(0xFF22D3EE)
val RarityN = Color(0xFF94A3B8)

// Gradients
val GradientPinkStart = Pink500
val GradientBlueEnd = Blue500
val NavButtonStart = Color(0xFFA855F7)
/**
 * This resolves to Pink500 through GradientPinkStart, so changing Pink500 also recolors the nav
 * button gradient.
 */
val NavButtonEnd = GradientPinkStart

// Additional
val Red400 = Color(0xFFF87171)
val Red50 = Color(0xFFFEF2F2)
val Green50 = Color(0xFFECFDF5)
val Yellow100 = Color(0xFFFEF3C7)
val Yellow500 = Color(0xFFEAB308)
/**
 * Same value as RaritySSREnd, but held as a separate literal.
 */
val Orange400 = Color(0xFFFB923C)

// Glow
val BlueGlow = Color(0xFFE0F2FE)
val PinkGlow = Color(0xFFFFE4E6)
